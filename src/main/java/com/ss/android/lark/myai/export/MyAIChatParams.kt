package com.ss.android.lark.myai.export

/** What an AI chat view opens on: the chat and its chat mode. */
class MyAIChatParams(val chatId: String, val chatModeId: String)
