package meetinginfo

/** The meeting's info, as its views listen to it. */
interface MeetingInfo {
    fun getSelfParticipant(): com.ss.android.vc.entity.Participant?

    interface MeetingStateListener
}
