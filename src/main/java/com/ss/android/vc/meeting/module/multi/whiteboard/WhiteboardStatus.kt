/*
 * Single query for whether the whiteboard is shown, which WhiteboardContract inherits.
 */
package com.ss.android.vc.meeting.module.multi.whiteboard

interface WhiteboardStatus {
    fun isWhiteboardShown(): Boolean
}
