package com.ss.android.vc.meeting.module.topbar.statusbar

/** The meeting's live stream as the status bar shows it. */
data class LiveDataInfo(val isLiving: Boolean)
