package com.ss.android.vc.meeting.module.hostsharescreen

/** Listens to the host's screen sharing in a meeting session. */
interface MeetingSession
