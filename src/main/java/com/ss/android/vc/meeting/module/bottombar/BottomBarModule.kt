package com.ss.android.vc.meeting.module.bottombar

/** The meeting's bottom-bar module: the bar's view control. */
typealias BottomBarModule = BottomBarViewControl
