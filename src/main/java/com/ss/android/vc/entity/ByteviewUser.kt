package com.ss.android.vc.entity

/** A user on one device in a meeting. */
data class ByteviewUser(
    val userId: String,
    val deviceId: String? = null,
    val participantType: ParticipantType = ParticipantType.LARK_USER
)
