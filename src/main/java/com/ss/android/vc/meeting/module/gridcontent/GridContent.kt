package com.ss.android.vc.meeting.module.gridcontent

/** A content shown in the grid. */
interface GridContent
