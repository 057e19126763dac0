package com.ss.android.vc.entity.chat

/** Where a chat message is shown: in the chat panel or in a preview over the meeting. */
enum class DisplayArea { CHAT_PANEL, MESSAGE_PREVIEW }
