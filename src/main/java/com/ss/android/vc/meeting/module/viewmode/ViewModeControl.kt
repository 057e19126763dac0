package com.ss.android.vc.meeting.module.viewmode

/** The meeting's view mode: the participant grid or the active speaker. */
class ViewModeControl {
    enum class ViewMode { GRID, SPEAKER }

    enum class ShareType { NONE }

    private var viewMode = ViewMode.GRID

    fun getViewMode(): ViewMode = viewMode

    fun setViewMode(mode: ViewMode) {
        viewMode = mode
    }
}
