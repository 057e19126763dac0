package com.ss.android.vc.entity

/** A language a meeting can be interpreted or subtitled into; [name] is what the user sees. */
data class LanguageType(val languageType: String, val name: String)
