package com.ss.android.vc.meeting.module.bottombar

/** A message the meeting passes to the bottom bar. */
interface BottomBarMessage
