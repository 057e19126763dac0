package com.ss.android.lark.keyboard

/** One of the chat's keyboards. */
enum class Keyboard { TEXT, EMOJI, PLUS }
