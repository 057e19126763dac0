package com.ss.android.vc.meeting.module.base

import meeting.Meeting

/** Holds the meeting that a content screen shows, null while it has none. */
interface MeetingManager {
    val meeting: Meeting?
}
