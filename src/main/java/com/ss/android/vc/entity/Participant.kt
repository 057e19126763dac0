package com.ss.android.vc.entity

/** One participant of a meeting, as the server keeps it. */
data class Participant(
    val user: ByteviewUser,
    var meetingRole: ParticipantMeetingRole = ParticipantMeetingRole.PARTICIPANT,
    var participantRole: ParticipantRole = ParticipantRole.PARTICIPANT,
    var joinTime: Long = 0,
    var participantSettings: ParticipantSettings = ParticipantSettings(),
    var isHandsUp: Boolean = false
) {
    val id: String get() = user.userId

    fun is_host(): Boolean = meetingRole == ParticipantMeetingRole.HOST

    val isCoHost: Boolean get() = meetingRole == ParticipantMeetingRole.CO_HOST

    val isHostOrCoHost: Boolean get() = is_host() || isCoHost

    /** The id that the media engine knows this participant's stream by: one per user and device. */
    val rtcJoinId: String get() = user.userId + "_" + (user.deviceId ?: "")

    val deviceId: String? get() = user.deviceId

    val participantType: ParticipantType get() = user.participantType
}
