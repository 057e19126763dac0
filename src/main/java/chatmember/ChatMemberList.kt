package chatmember

import com.ss.android.lark.chat.entity.chatter.ChatChatter

/** The members of a chat. */
class ChatMemberList(val members: List<ChatChatter>)
