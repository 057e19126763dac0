package com.ss.android.lark.chat.entity.translate

/** The translation target and the languages offered. */
class TranslateLanguageSetting(val targetLanguage: String, val languages: List<String>, val enabled: Boolean)
