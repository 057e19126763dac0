// Stand-in for the AI assistant SDK's chat context: the client's parameters and what the chat is about.
package com.ss.android.lark.myai.export.model

import myaichat.ChatTarget

data class ChatContext(val params: Map<String, String>, val target: ChatTarget)
