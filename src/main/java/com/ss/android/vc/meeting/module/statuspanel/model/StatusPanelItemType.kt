package com.ss.android.vc.meeting.module.statuspanel.model

/** The kinds of live status the status panel lists. */
enum class StatusPanelItemType { Recording, Transcribe, Countdown, Lock, Living, Interpretation, Minutes, AiSummary }

/** What was clicked on the status panel's countdown row. */
enum class CountDownType { Close, Stop, Extend, Reset }
