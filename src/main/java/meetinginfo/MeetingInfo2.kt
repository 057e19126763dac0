package meetinginfo

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType

/** The meeting's participants by their streams. */
interface MeetingInfo2 {
    fun getParticipantByRtcId(rtcJoinId: String?): Participant?

    /** The participant of this user and type on this device. */
    fun getParticipant(uid: String?, type: ParticipantType?, deviceId: String?): Participant?

    /** The participant of this user and type, found by their chat id. */
    fun findParticipant(uid: String?, type: ParticipantType?, chatLarkId: String?): Participant?
}
