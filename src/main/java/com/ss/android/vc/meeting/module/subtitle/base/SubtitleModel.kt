package com.ss.android.vc.meeting.module.subtitle.base

import com.ss.android.vc.entity.MeetingSubtitleData

/** A subtitle row: one line of the meeting's subtitles. */
data class SubtitleModel(val data: MeetingSubtitleData)
