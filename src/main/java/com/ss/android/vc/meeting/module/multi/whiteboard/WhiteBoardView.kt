package com.ss.android.vc.meeting.module.multi.whiteboard

/** The whiteboard's view. */
interface WhiteBoardView {
    interface Listener
}
