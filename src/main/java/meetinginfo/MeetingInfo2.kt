package meetinginfo

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.SetInterpreter

/** The meeting's participants by their streams. */
interface MeetingInfo2 {
    fun getParticipantByRtcId(rtcJoinId: String?): Participant?

    /** The participant of this user and type on this device. */
    fun getParticipant(uid: String?, type: ParticipantType?, deviceId: String?): Participant?

    /** The participant of this user and type, found by their chat id. */
    fun findParticipant(uid: String?, type: ParticipantType?, chatLarkId: String?): Participant?

    fun getParticipants(): MutableList<Participant>?

    fun getOnlineParticipants(): List<Participant>?

    /** The participants by their stream id. */
    fun getParticipantMap(): Map<String, Participant>?

    fun getSelfParticipant(): Participant?

    /** The meeting's interpreters. */
    fun getSetInterpreters(): List<SetInterpreter>?

    /** Told when the participants change, as the participant data tells its listeners. */
    interface ParticipantListener : meetingmodel.ParticipantData.ParticipantListener
}
