package meetinginfo

import com.ss.vc.core.inmeeting.model.MeetingInfoHolder

/** The meeting's info, as its views listen to it. */
interface MeetingInfo {
    fun getSelfParticipant(): com.ss.android.vc.entity.Participant?

    fun getInMeetingInfo(): MeetingInfoHolder.InMeetingInfo?

    /** Follows the document shared in the meeting. */
    fun getFollowController(): FollowController?

    interface MeetingStateListener : meetingmodel.MeetingInfo.MeetingStateListener
}
