package com.ss.android.vc.meeting.module.viewmode

/** The in-meeting content's view modes and share types, and the mode the meeting shows. */
class ViewModeControl {
    enum class ViewMode { GRID, SPEAKER, SHARE }

    enum class ShareType { NONE, SCREEN, WHITEBOARD, MAGIC_SHARE }

    private var viewMode = ViewMode.GRID

    fun getViewMode(): ViewMode = viewMode

    fun setViewMode(mode: ViewMode) {
        viewMode = mode
    }
}
