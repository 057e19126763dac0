package com.ss.android.vc.meeting.module.imchat

import chatmessage.ChatMessage

/** A chat message previewed over the meeting while the chat panel is closed. */
class VcImChatMessagePreview(val message: ChatMessage)
