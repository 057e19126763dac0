package com.ss.android.vc.meeting.module.bottombar

/** What holds the meeting's bottom bar. */
interface BottomBarHost
