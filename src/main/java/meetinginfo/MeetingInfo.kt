package meetinginfo

/** The meeting's info, as its views listen to it. */
interface MeetingInfo {
    fun getSelfParticipant(): com.ss.android.vc.entity.Participant?

    // What the bottom bar reads of the meeting's info.
    fun getMeetingId(): String?

    fun getMeetingType(): com.ss.android.vc.entity.VideoChat.Type?

    fun getChangeNotifier(): meetingmodel.MeetingChangeNotifier?

    fun addInfoListener(listener: meetingmodel.MeetingInfo.MeetingInfoListener)

    fun removeInfoListener(listener: meetingmodel.MeetingInfo.MeetingInfoListener)

    /** How many watch the webinar as its audience. */
    fun getAudienceCount(): Int

    interface MeetingStateListener
}
