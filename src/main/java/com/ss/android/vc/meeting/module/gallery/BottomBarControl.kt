package com.ss.android.vc.meeting.module.gallery

/** The holder of one tile of the gallery grid. */
interface BottomBarControl
