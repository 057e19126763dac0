package com.ss.android.vc.meeting.module.localshare

/** Local share's lookups. */
object LocalShareHelper {
    /** Told what a meeting number resolves to. */
    interface MeetingNumberCallback
}
