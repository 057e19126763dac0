package feature

import com.ss.android.vc.entity.follow.FollowInfo
import meeting.Meeting

/** The meeting's features that modules ask about. */
class MeetingFeatureHandler(private val meeting: Meeting) {
    /** The shared document the meeting follows, while one is followed. */
    var followInfo: FollowInfo? = null

    /** Whether something is shared in the meeting: a screen or a whiteboard. */
    fun getSharingState(): Boolean =
        meeting.meetingService.isSharingScreen() || meeting.rootControl.getWhiteboard()?.isWbShared() == true

    companion object {
        @JvmStatic
        fun key(): String = "meeting_feature"

        @JvmStatic
        fun getKey(): String = key()
    }
}
