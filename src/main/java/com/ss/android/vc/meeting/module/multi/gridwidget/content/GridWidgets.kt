package com.ss.android.vc.meeting.module.multi.gridwidget.content

/** The widgets laid over the grid. */
interface GridWidgets {
    enum class State { HIDDEN, SHOWN }
}
