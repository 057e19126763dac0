package meetingmodel

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.SetInterpreter
import meeting.Meeting
import meetinginfo.MeetingInfo2
import com.ss.android.vc.entity.ParticipantMeetingRole
import java.util.concurrent.CopyOnWriteArrayList

/** The meeting's participants, and which of them is the signed-in user. */
class ParticipantData(private val meeting: Meeting) : MeetingInfo2 {
    override fun getParticipants(): MutableList<Participant> = meeting.videoChat.participants.toMutableList()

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

    // What the bottom bar reads of the participants. Everyone the meeting lists has joined it.
    private val listeners = CopyOnWriteArrayList<ParticipantListener>()

    fun getParticipantCount(): Int = getParticipants().size

    fun getJoinedParticipants(): List<Participant> = getParticipants()

    override fun getOnlineParticipants(): List<Participant> = getParticipants()

    fun getSelf(): Participant? = getLocalParticipant()

    /** A webinar's attendees, who watch without speaking. */
    fun getAttendees(): List<Participant> = getParticipants().filter { it.meetingRole == ParticipantMeetingRole.WEBINAR_ATTENDEE }

    fun getViewerCount(): Int = getAttendees().size

    /** Everyone who may speak: all but a webinar's attendees. */
    fun getSpeakers(): List<Participant> = getParticipants().filter { it.meetingRole != ParticipantMeetingRole.WEBINAR_ATTENDEE }

    fun getRaisedHands(): List<Participant> = getParticipants().filter { it.isHandsUp }

    override fun getParticipantMap(): Map<String, Participant> = getParticipants().associateBy { it.rtcJoinId }

    /** When the first participant joined, 0 before anyone has. */
    fun getStartTime(): Long = getParticipants().map { it.joinTime }.filter { it > 0 }.minOrNull() ?: 0L

    fun getDurationMillis(): Long = getStartTime().let { if (it > 0) System.currentTimeMillis() - it else 0L }

    /** From this many participants on, the meeting counts as large. */
    fun getLargeMeetingThreshold(): Int = LARGE_MEETING_THRESHOLD

    /** Rows of the participant grid: two tiles a row, at most [MAX_ROWS]. */
    fun getMaxRows(): Int = minOf(MAX_ROWS, (getParticipantCount() + 1) / 2)

    fun isCaptionOn(): Boolean = meeting.meetingService.isSubtitleEnabled()

    /** The first [currentSize] participants, and a page more when [needLoadNewPage]; attendees only in a webinar. */
    fun loadParticipants(needLoadNewPage: Boolean, currentSize: Int, isWebinar: Boolean): List<Participant> {
        val all = if (isWebinar) getAttendees() else getParticipants()
        return all.take(currentSize + if (needLoadNewPage) PAGE_SIZE else 0)
    }

    /** Takes a participant list from the server in place of the meeting's and tells the listeners. */
    fun updateParticipants(participants: Map<String, Participant>) {
        meeting.videoChat.participants = participants.values.toList()
        refresh(meeting.getMeetingId())
    }

    fun refresh(meetingId: String?) {
        if (meetingId != meeting.getMeetingId()) return
        val participants = getParticipants()
        listeners.forEach { it.onParticipantsChanged(participants) }
    }

    fun registerListener(listener: ParticipantListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterListener(listener: ParticipantListener) {
        listeners.remove(listener)
    }

    interface ParticipantStateListener

    /** Told when the participant list changes. */
    interface ParticipantListener {
        fun onParticipantsChanged(participants: List<Participant>)
    }

    companion object {
        const val LARGE_MEETING_THRESHOLD = 80
        const val PAGE_SIZE = 20
        private const val MAX_ROWS = 3
    }
}
