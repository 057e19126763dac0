package com.ss.android.vc.meeting.module.base

import meeting.Meeting

/** An Activity that hosts a meeting. */
interface VCActivityHost {
    val v3Component: Meeting
}
