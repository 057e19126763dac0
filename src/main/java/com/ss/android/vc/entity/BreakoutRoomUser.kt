package com.ss.android.vc.entity

/** A participant as a breakout room lists them. */
data class BreakoutRoomUser(val user: ByteviewUser, val breakoutRoomId: String)
