package meetinginfo

import com.ss.android.vc.entity.Participant

/** The meeting's participants by their streams. */
interface MeetingInfo2 {
    fun getParticipantByRtcId(rtcJoinId: String?): Participant?
}
