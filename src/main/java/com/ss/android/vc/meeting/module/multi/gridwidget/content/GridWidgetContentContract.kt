package com.ss.android.vc.meeting.module.multi.gridwidget.content

/** A content shown among the grid's widgets. */
interface GridWidgetContentContract {
    interface Presenter
}
