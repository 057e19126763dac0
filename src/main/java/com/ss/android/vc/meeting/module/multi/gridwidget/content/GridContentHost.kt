package com.ss.android.vc.meeting.module.multi.gridwidget.content

/** What the grid's content area shows. */
interface GridContentHost {
    enum class State { GRID, SHARING }
}
