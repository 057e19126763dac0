package feature

import meeting.Meeting

/** The meeting's features that modules ask about. */
class MeetingFeatureHandler(private val meeting: Meeting) {
    /** Whether something is shared in the meeting: a screen or a whiteboard. */
    fun getSharingState(): Boolean =
        meeting.meetingService.isSharingScreen() || meeting.rootControl.getWhiteboard()?.isWbShared() == true

    companion object {
        @JvmStatic
        fun key(): String = "meeting_feature"
    }
}
