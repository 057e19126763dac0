package com.ss.android.lark.keyboard.base

/** The message a re-edited text replaces. */
class ReEditInfo(val messageId: String)
