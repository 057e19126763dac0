package meetingmodel

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import meeting.Meeting

/** The meeting's participants, and which of them is the signed-in user. */
class ParticipantData(private val meeting: Meeting) {
    fun getParticipants(): List<Participant> = meeting.videoChat.participants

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
