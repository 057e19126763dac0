package com.ss.android.vc.meeting.module.viewmode

/** The in-meeting content's view modes and share types, and the mode the meeting shows. */
class ViewModeControl {
    enum class ViewMode { GRID, SPEAKER, SHARE }

    enum class ShareType { NONE, SCREEN, WHITEBOARD, MAGIC_SHARE }

    private var viewMode = ViewMode.GRID
    private var shareType = ShareType.NONE
    private var orientationLocked = false

    fun getViewMode(): ViewMode = viewMode

    fun setViewMode(mode: ViewMode) {
        viewMode = mode
    }

    /** The mode the meeting shows, as the top bar asks. */
    fun viewMode(): ViewMode = viewMode

    /** Switches to [mode]; false when it shows already and no refresh is forced. */
    fun switchViewMode(mode: ViewMode, forceRefresh: Boolean, uiSwitchThumbnail: Boolean, fromSwitchPanelClick: Boolean): Boolean {
        if (mode == viewMode && !forceRefresh) return false
        setViewMode(mode)
        return true
    }

    fun getShareType(): ShareType = shareType

    /** The speaker view puts one participant on stage. */
    val isStageMode: Boolean
        get() = viewMode == ViewMode.SPEAKER

    fun setShareType(type: ShareType) {
        shareType = type
    }

    fun isOrientationLocked(): Boolean = orientationLocked

    fun setOrientationLocked(locked: Boolean) {
        orientationLocked = locked
    }
}
