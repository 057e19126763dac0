package com.ss.android.vc.meeting.module.viewmode

/** The in-meeting content's view modes and share types. */
class ViewModeControl {
    enum class ViewMode { GRID, SPEAKER, SHARE }

    enum class ShareType { NONE, SCREEN, WHITEBOARD, MAGIC_SHARE }
}
