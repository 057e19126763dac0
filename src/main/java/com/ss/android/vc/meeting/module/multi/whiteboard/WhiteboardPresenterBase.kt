package com.ss.android.vc.meeting.module.multi.whiteboard

/** The whiteboard presenter as the content area sees it. */
interface WhiteboardPresenterBase
