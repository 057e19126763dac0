package com.ss.android.lark.chat.entity

/** A channel (a chat or thread) by its id. */
class Channel(val id: String)
