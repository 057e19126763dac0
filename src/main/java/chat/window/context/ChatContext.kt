package chat.window.context

import android.content.Context

/** What the blocks of one chat's rows share: the screen's context and the chat. */
class ChatContext(val context: Context, val chatId: String)
