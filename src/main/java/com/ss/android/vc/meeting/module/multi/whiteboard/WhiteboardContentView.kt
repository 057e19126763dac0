/*
 * Declares the content-area operations for a whiteboard: a reservation flag, attaching the render
 * view, an alpha getter with three separate alpha setters, and WbClient setup and access.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

import com.ss.android.vc.wb.adapter.view.WbRenderView
import wbclient.WbClient

interface WhiteboardContentView {

    fun setReserved(reservedFor: String, isReserving: Boolean)

    fun setRenderView(view: WbRenderView)

    fun getAlpha(): Float

    fun setContentAlpha(alpha: Float)

    fun setFloatingAlpha(alpha: Float)

    fun setOverlayAlpha(alpha: Float)

    fun initWbClient()

    fun getWbClient(): WbClient
}
