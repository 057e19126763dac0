package com.ss.android.vc.entity

/** An interpreter's setting in a meeting: who interprets, and the two languages they interpret between. */
data class InterpreterSetting(val user: ByteviewUser, val firstLanguage: LanguageType?, val secondLanguage: LanguageType?)
