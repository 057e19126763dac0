package com.ss.android.vc.meeting.module.bottombar

/** The meeting's bottom bar as a content view sees it. */
interface BottomBar
