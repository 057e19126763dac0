package com.ss.android.vc.entity.whiteboard

import com.ss.android.vc.entity.ByteviewUser

/** A whiteboard shared in the meeting: its id and who shares it. */
data class WhiteboardInfo(val whiteboardId: String, val sharer: ByteviewUser)
