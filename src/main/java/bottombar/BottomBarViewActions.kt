package bottombar

/** The bar's actions, under the package name the meeting chat view imports them by. */
typealias BottomBarViewActions = com.ss.android.vc.meeting.module.bottombar.BottomBarViewActions
