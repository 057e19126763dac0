package com.ss.android.vc.entity

/** Whether a meeting of the meetings tab is still going on. */
enum class MeetingStatus { ONGOING, ENDED }
