package com.ss.android.vc.entity

/** A language the meeting's subtitles can be shown in: its key, and its name as the user reads it. */
data class Language(val key: String, val displayName: String)
