package com.ss.android.vc.meeting.module.chat

/** A language chat messages can be translated into: its key and the name shown for it. */
data class LanguageInfo(val key: String?, val displayName: String?)
