package com.ss.android.vc.framework.ui.immersed

/** Told the height that the meeting's tabs leave to the content. */
interface TabStateListener {
    fun onContentHeightChanged(height: Int)
}
