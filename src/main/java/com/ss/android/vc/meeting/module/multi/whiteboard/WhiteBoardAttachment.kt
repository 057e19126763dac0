/*
 * Declares how a host builds the whiteboard View wired to a listener.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import android.graphics.Bitmap
import android.view.View
import ccm.CcmWhiteBoardState

interface WhiteBoardAttachment {

    /**
     * Only the listener is required; state and background bitmap default to null and touch to
     * enabled.
     */
    fun attachWhiteBoardView(
        whiteboardViewListener: WhiteBoardView.Listener,
        ccmWhiteBoardState: CcmWhiteBoardState? = null,
        wbBgBitmap: Bitmap? = null,
        touchEnable: Boolean = true
    ): View
}
