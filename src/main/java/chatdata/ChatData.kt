package chatdata

import com.ss.android.lark.chat.entity.chatter.ChatChatter

/** Status of a chat link, as the chat service reports it. */
class BottomBarControl(val chatId: String, val valid: Boolean)

/** One page of a chat's members. */
class ChatChatterPage(val chatters: List<ChatChatter>, val hasMore: Boolean)

/** The page type under the name the chat-service proxy uses. */
typealias ChatChatterList = ChatChatterPage

/** Files and links of a chat, one page. */
class ChatExtension(val keys: List<String>, val hasMore: Boolean)

/** The chat-extension type under the name the chat-service proxy uses. */
typealias ChatExtensionResult = ChatExtension

/** One page of a chat's files. */
class MvpPresenterBase(val fileKeys: List<String>)
