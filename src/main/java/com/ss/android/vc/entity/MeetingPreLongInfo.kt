package com.ss.android.vc.entity

/** The notice that the meeting is about to run past its planned end. */
class MeetingPreLongInfo
