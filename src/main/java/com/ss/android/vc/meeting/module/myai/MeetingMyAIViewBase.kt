package com.ss.android.vc.meeting.module.myai

/** What the AI assistant's views ask of the assistant in the meeting. */
interface MeetingMyAIViewBase
