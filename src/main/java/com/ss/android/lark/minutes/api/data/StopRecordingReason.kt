package com.ss.android.lark.minutes.api.data

/** Why a minutes recording stops. */
enum class StopRecordingReason { USER, MEETING_STARTED, DISABLED }
