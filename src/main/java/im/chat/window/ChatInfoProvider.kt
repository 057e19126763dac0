/*
 * Gives read-only access to the current chat, its one-to-one chatter, open app and ids, and every
 * getter may return null.
 */
package im.chat.window

import com.ss.android.lark.biz.im.api.OpenApp
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.ChatChatter

interface ChatInfoProvider {
    fun getChat() : Chat?
    fun getP2pChatter(): ChatChatter?
    fun getOpenApp(): OpenApp?
    fun getChatId():Long?
    fun getAppId():String?
}
