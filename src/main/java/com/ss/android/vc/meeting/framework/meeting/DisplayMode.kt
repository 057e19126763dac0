package com.ss.android.vc.meeting.framework.meeting

interface DisplayMode {
    companion object {
        /** The meeting is shown in a screen of its own (its content activity). */
        val ACTIVITY: DisplayMode = object : DisplayMode {}
    }
}
