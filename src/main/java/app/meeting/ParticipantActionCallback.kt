package app.meeting

/** What the participant panel's actions ask of the meeting view. */
interface ParticipantActionCallback
