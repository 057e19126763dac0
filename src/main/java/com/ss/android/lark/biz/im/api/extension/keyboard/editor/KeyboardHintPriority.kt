package com.ss.android.lark.biz.im.api.extension.keyboard.editor

/** Which input hint wins; the higher one. */
enum class KeyboardHintPriority { LOW, HIGH }
