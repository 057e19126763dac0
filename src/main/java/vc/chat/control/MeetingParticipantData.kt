package vc.chat.control

import com.ss.android.vc.entity.Participant

/** The meeting's participants as the chat panel lists them. */
class MeetingParticipantData {
    /** One participant's row in the chat panel. */
    class ParticipantItem(val participant: Participant)
}
