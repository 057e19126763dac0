package meetingdata

/** The meeting's participants as chat sees them. */
class MeetingParticipantData {
    /** A change to the participants. */
    class ParticipantChange
}
