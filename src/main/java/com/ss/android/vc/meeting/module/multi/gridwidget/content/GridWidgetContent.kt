package com.ss.android.vc.meeting.module.multi.gridwidget.content

import android.view.View

/** A content shown in the grid's place. */
interface GridWidgetContent {
    /** The content's view: made, turned with the screen and released. */
    interface Listener {
        fun createContentView(): View?

        fun releaseResources()

        fun onOrientation(isLandscape: Boolean, isRotate: Boolean)
    }
}
