package meetingmodel

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.SetInterpreter
import meeting.Meeting
import meetinginfo.MeetingInfo2

/** The meeting's participants, and which of them is the signed-in user. */
class ParticipantData(private val meeting: Meeting) : MeetingInfo2 {
    override fun getParticipants(): MutableList<Participant> = meeting.videoChat.participants.toMutableList()

    /** Everyone in the meeting's list is in the meeting. */
    override fun getOnlineParticipants(): List<Participant> = getParticipants()

    override fun getParticipantMap(): Map<String, Participant> = getParticipants().associateBy { it.rtcJoinId }

    override fun getSelfParticipant(): Participant? = getLocalParticipant()

    override fun getSetInterpreters(): List<SetInterpreter> = meeting.videoChat.videoChatSettings.interpreters

    override fun getParticipantByRtcId(rtcJoinId: String?): Participant? = getParticipants().firstOrNull { it.rtcJoinId == rtcJoinId }

    override fun getParticipant(uid: String?, type: ParticipantType?, deviceId: String?): Participant? =
        getParticipants().firstOrNull { it.id == uid && it.participantType == type && it.deviceId == deviceId }

    override fun findParticipant(uid: String?, type: ParticipantType?, chatLarkId: String?): Participant? =
        getParticipants().firstOrNull { it.id == uid && it.participantType == type }

    fun getLocalParticipant(): Participant? =
        getParticipants().firstOrNull { it.user.userId == meeting.userComponent.userId }

    fun getLocalUser(): ByteviewUser? = getLocalParticipant()?.user

    fun isHost(): Boolean = getLocalParticipant()?.is_host() == true

    /** The participant list opens on its first tab, the people in the meeting. */
    fun getTabIndex(): Int = 0

    interface ParticipantStateListener

    /** Told when the participant list changes. */
    interface ParticipantListener
}
