package com.ss.android.vc.meeting.module.bottombar;

/** What the meeting asks of the bottom bar: the bar's side of the meeting's state. */
public interface BottomBarViewActions {
    interface BottomBarViewActionsListener {
    }
}
