/*
 * Declares the contract for a meeting's chat panel: showing, hiding and clearing it, feeding it
 * messages, previews, reactions and rich text, reporting unread state and which chat modes are
 * allowed, and registering listeners. MeetingChatController drives visibility and reset through
 * setChatHidden, showChatPanel, clearChat and isChatShowing.
 */
package vc.chat.control

import android.content.Context
import chatmessage.ChatMessage
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.vc.entity.ChatData
import com.ss.android.vc.meeting.module.imchat.VcImChatMessagePreview
import com.ss.android.vc.meeting.module.lobby.pb.VCManageResult
import com.ss.android.vc.meeting.module.reaction.entity.IMSource
import bottombar.BottomBarViewActions
import callback.RequestCallback
import reaction.ReactionData

/**
 * 这是群聊接口类
 *
 */
interface MeetingChatView {

    /**群聊消息监听**/
    interface ChatViewListener {
        /**
         * Listeners report panel visibility and their IM source, and receive each incoming message
         * and preview.
         */
        fun isShowing(): Boolean
        fun showChatPanel(withAnimation: Boolean)
        fun handleMessage(message: ChatMessage)
        fun showMessagePreview(message: VcImChatMessagePreview)
        fun getImSource(): IMSource
    }

    fun setChatHidden(hide: Boolean)
    fun onManageResult(result: VCManageResult?)
    fun updateReactionCount(reactionMsgCount: Int)
    fun showChatPanel(withAnimation: Boolean)
    fun showMessagePreviews(previewList: List<VcImChatMessagePreview>)
    fun getUnreadCount(): Int
    fun isChatShowing(): Boolean
    fun updateMessageList(messageList: List<ChatMessage>)
    fun tryShowNewMessage(isNew: Boolean): Boolean
    fun openChatWithAction(context: Context, action: () -> Unit)
    fun isChatEnabled(): Boolean
    fun addListener(listener: ChatViewListener)
    fun isChatInteractive(): Boolean
    fun clearChat()
    /**
     * The action gets a nullable participant item, so it must cope with null.
     */
    fun performOnChatPanel(action: (MeetingParticipantData.ParticipantItem?) -> Unit)
    fun updateChatData(data: ChatData)
    fun setChatWindowVisible(chatWindowVisible: Boolean)
    fun hasUnreadMessages(): Boolean
    /**
     * The outcome arrives through the RequestCallback carrying BottomBarViewActions, not as a
     * return value.
     */
    fun confirmP2pChat(
        context: Context,
        iVcGetDataCallback: RequestCallback<BottomBarViewActions>,
        isOldWithP2p: Boolean,
        alreadyConfirm: Boolean
    )
    /**
     * The returned flags combine feature switches, isolation and whether VC or IM messages were
     * received to decide which chat kind is available.
     */
    fun getChatFunctionDetail(): VcChatFunctionDetail

    fun setChatId(chatId: String)
    fun getChatId(): String
    fun showChatWithTransfer(withAnimation: Boolean, transferScene: Boolean)
    fun showReactions(data: ReactionData)
    fun isImChatAllowed(): Boolean
    fun showRichMessage(messageContent: RichText)
    fun handleMessage(message: ChatMessage)
    fun removeListener(listener: ChatViewListener)
    fun isReactionEnabled(): Boolean
}
