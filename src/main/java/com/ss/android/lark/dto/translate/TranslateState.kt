package com.ss.android.lark.dto.translate

/** Where the translation of a message list stands. */
enum class TranslateState { ORIGINAL, TRANSLATING, TRANSLATED }
