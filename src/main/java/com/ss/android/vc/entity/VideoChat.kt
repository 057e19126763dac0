package com.ss.android.vc.entity

/** A meeting as the server hands it to the app. */
data class VideoChat(
    val id: String,
    val meetNumber: String,
    val type: Type,
    val topic: String,
    val ownerUserId: String,
    var participants: List<Participant>,
    var videoChatSettings: VideoChatSettings = VideoChatSettings(),
    val meetingSource: MeetingSource = MeetingSource.VC_FROM_USER,
    var token: String? = null
) {
    val meetingOwner: ByteviewUser get() = ByteviewUser(ownerUserId)

    enum class Type { CALL, MEET }

    enum class MeetingSource { VC_FROM_USER, VC_FROM_INTERVIEW }

    /** A copy that shares no participant or settings object with this one. */
    fun snapshot(): VideoChat = copy(
        participants = participants.map { it.copy(participantSettings = it.participantSettings.copy()) },
        videoChatSettings = videoChatSettings.copy()
    )
}
