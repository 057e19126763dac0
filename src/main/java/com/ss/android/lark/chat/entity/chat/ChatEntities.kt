package com.ss.android.lark.chat.entity.chat

/** A request to join a chat. */
class AddChatChatterApply(val chatId: String, val chatterId: String, var status: Status) {
    enum class Ways { INVITE, LINK, QR_CODE, SEARCH }
    enum class Status { PENDING, AGREED, REFUSED }
}

/** The parts of a chat avatar. */
class AvatarMeta(val key: String)

/** A chat's announcement. */
class ChatAnnouncement(val chatId: String, val content: String)

/** A chat's id, name and member count. */
class ChatBasicInfo(val id: String, val name: String, val memberCount: Int)

/** A chat with its description. */
class ChatDetail(val chat: Chat, val description: String)

/** A member's settings of a chat. */
class ChatSetting(val chatId: String, var remind: Boolean)

/** Sharing of a chat. */
class ChatShareInfo {
    enum class ShareStatus { ACTIVE, DEACTIVATED }
}

/** A chat picked to be added to a group. */
class PickChatEntity(val chatId: String)

/** A tab of the chat window. */
class ChatTab(val id: Long, val type: ChatTabType, val title: String) {
    enum class ChatTabType { MESSAGE, PIN, FILE, DOC, URL }
}
