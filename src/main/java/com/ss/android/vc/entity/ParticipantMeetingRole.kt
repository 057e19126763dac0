/*
 * A participant's meeting role; Participant derives its host and co-host checks from it.
 */
package com.ss.android.vc.entity

enum class ParticipantMeetingRole { PARTICIPANT, HOST, CO_HOST, WEBINAR_ATTENDEE }
