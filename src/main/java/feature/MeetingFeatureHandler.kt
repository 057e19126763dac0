package feature

import com.ss.android.vc.entity.follow.FollowInfo
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.Participant
import com.ss.vc.core.inmeeting.module.follow.viewmodel.FollowViewModel
import meeting.Meeting

/** The meeting's features that modules ask about. */
class MeetingFeatureHandler(private val meeting: Meeting) {
    /** The shared document the meeting follows, while one is followed. */
    var followInfo: FollowInfo? = null

    /** Whether something is shared in the meeting: a screen or a whiteboard. */
    fun getSharingState(): Boolean =
        meeting.meetingService.isSharingScreen() || meeting.rootControl.getWhiteboard()?.isWbShared() == true

    // The interpretation router's questions.
    fun isCloudRecordingOn(): Boolean = meeting.meetingService.isRecording()

    fun isSubtitleOn(): Boolean = MeetingServer.isSubtitleOn(meeting.meetingService.getMeetingId())

    /** Interpretation can be used: the meeting has interpretation languages. */
    fun isInterpretationAvailable(): Boolean? = meeting.meetingService.isInterpretationEnabled()

    /** The followed document's view model hears of the local user's interpreter role changes. */
    fun onSelfInterpretationRoleUpdate(lastSelf: Participant?, currentSelf: Participant?) {
        if (lastSelf != null && currentSelf != null) {
            meeting.rootControl.findControl(FollowViewModel::class.java)?.onSelfInterpretationRoleUpdate(lastSelf, currentSelf)
        }
    }

    companion object {
        @JvmStatic
        fun key(): String = "meeting_feature"

        @JvmStatic
        fun getKey(): String = key()
    }
}
