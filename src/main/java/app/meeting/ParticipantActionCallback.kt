package app.meeting

/** The participant panel's actions on the meeting's participants, as the meeting screen's presenters take them. */
interface ParticipantActionCallback
