package com.ss.android.vc.entity

/** A participant as the grid shows it. */
class ParticipantInfo(val participant: Participant)
