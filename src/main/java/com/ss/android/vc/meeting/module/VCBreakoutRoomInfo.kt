package com.ss.android.vc.meeting.module

/** A breakout room of a meeting as the server keeps it. */
data class VCBreakoutRoomInfo(val breakoutRoomId: String, val topic: String, val status: Status) {
    enum class Status { IDLE, ON_THE_CALL }
}
