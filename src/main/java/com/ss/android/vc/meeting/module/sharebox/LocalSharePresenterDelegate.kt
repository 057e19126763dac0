package com.ss.android.vc.meeting.module.sharebox

/** What the local-share presenter asks of the screen that hosts it. */
interface LocalSharePresenterDelegate {
    fun onFinishRequested()
    fun onColorChanged(colorId: Int)
}
