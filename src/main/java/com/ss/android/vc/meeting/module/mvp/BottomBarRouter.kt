package com.ss.android.vc.meeting.module.mvp

/** A module's view control as its presenter P sees it. */
interface BottomBarRouter<P>
