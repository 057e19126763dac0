package com.ss.android.vc.entity

/** The state of the server's call to the user's phone. */
data class CallMeInfo(val status: ParticipantStatus) {
    enum class ParticipantStatus { IDLE, ON_THE_CALL }
}
