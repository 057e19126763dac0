package com.ss.android.vc.meeting.module.receivescreen.gesture

import android.view.View

/** What gestures on the shared screen do to the meeting's bars. */
interface BottomBarViewActions

/** The view of the shared screen that takes the gestures. */
class GestureSurfaceViewWrapper(val view: View)
