package com.ss.android.lark.dto.draft

/** Unsent text kept for a chat or thread. */
class Draft(val id: String, val content: String)
