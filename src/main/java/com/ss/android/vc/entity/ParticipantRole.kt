/*
 * A participant's role, which tells interviewers and interviewees apart from other participants.
 */
package com.ss.android.vc.entity

enum class ParticipantRole { PARTICIPANT, INTERVIEWER, INTERVIEWEE }
