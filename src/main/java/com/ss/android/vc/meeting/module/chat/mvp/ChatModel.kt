package com.ss.android.vc.meeting.module.chat.mvp

/** The meeting chat's messages. */
interface ChatModel {
    /** Told of chat messages. */
    interface ChatMessageListener
}
