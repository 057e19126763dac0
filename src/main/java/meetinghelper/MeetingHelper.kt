package meetinghelper

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoActions
import com.ss.android.vc.meeting.utils.ParticipantUtil

/** Keeps the participant a view shows, as the meeting changes. */
interface MeetingHelper {
    val participant: Participant?

    /** Shows [participant] from now on; the listener is told when they leave the meeting. */
    fun bindParticipant(participant: Participant?, listener: MeetingHelperListener?)

    /** The meeting changed: the participant is taken anew from it. */
    fun refresh()

    fun isSpeaking(): Boolean
}

/** Told when the participant a view shows leaves the meeting. */
interface MeetingHelperListener {
    fun onParticipantLeft()
}

class MeetingHelperImpl(private val meetingService: MeetingService, private val actions: FullScreenVideoActions) : MeetingHelper {
    override var participant: Participant? = null
        private set
    private var listener: MeetingHelperListener? = null

    override fun bindParticipant(participant: Participant?, listener: MeetingHelperListener?) {
        this.participant = participant
        this.listener = listener
    }

    override fun refresh() {
        val bound = participant ?: return
        participant = meetingService.getParticipants().firstOrNull { ParticipantUtil.isSameParticipant(it, bound) }
        if (participant == null) listener?.onParticipantLeft()
    }

    override fun isSpeaking(): Boolean = participant != null && actions.getSpeaker() == participant?.user
}
