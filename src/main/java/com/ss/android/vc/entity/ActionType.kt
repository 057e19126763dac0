package com.ss.android.vc.entity

/** What an AI assistant quick action asks for. */
enum class ActionType { SUMMARIZE_MEETING, SUMMARIZE_PARTICIPANT }
