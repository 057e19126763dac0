package com.ss.android.vc.meeting.framework.manager

import meeting.Meeting

/** The meetings of this app: the one shown now. */
class MeetingManager private constructor() {
    /** The meeting the meeting screen shows, or null. */
    var configInfo: Meeting? = null

    companion object {
        private val instance = MeetingManager()

        @JvmStatic
        fun getInstance(): MeetingManager = instance
    }
}
