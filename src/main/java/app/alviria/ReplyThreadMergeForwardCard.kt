/*
 * Renders the card for a forwarded reply thread. The header shows the source view and divider only
 * for chat members, and the title names the thread owner. Opening the card goes to thread detail,
 * flagged as coming from a merge-forward, with the forwarded message attached.
 */
package app.alviria

import android.content.Context
import android.view.View
import com.ss.android.lark.biz.im.api.ThreadDetailParam
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.dajybz611.R
import com.ss.android.lark.replyinthread.ReplyInThreadNavigator
import com.ss.android.lark.utils.UIHelper

class ReplyThreadMergeForwardCard : BaseMergeForwardCard {

    constructor(context: Context) : super(context)

    override fun bindHeader(holder: MergeForwardViewHolder?, chat: Chat?) {
        // 不为空才使用给定的ViewHolder
        if (holder == null) {
            return
        }
        // Both this line and the divider line show their view only when chat is non-null and
        // isMember() returns true; a null chat hides both.
        holder.fromView.visibility = if (chat?.isMember() == true) View.VISIBLE else View.GONE
        holder.dividerView.visibility = if (chat?.isMember() != true) View.GONE else View.VISIBLE
        // Clearing the listeners on both views stops the header content and source view from
        // handling taps.
        holder.contentView.setOnClickListener(null)
        holder.fromView.setOnClickListener(null)
    }

    override fun getTitle(messageContent: MergeForwardContent?): String {
        val creator = getThreadOwner(messageContent)
        // Returns an empty string when getThreadOwner returns null; otherwise the owner's name
        // fills the username placeholder of the string resource.
        return creator?.let { UIHelper.mustacheFormat(R.string.Lark_IM_Thread_UsernameAlviRia_Title, "username", it.name) } ?: ""
    }

    override fun openThread(content: MergeForwardContent, chat: Chat?, message: Message) {
        val threadParam = ThreadDetailParam.Builder()
            .threadId(content.thread?.id ?: "")
            .fromMergeForward(true)
            .messageId(message.id)
            .mergedMessage(message)
            .build()
        ReplyInThreadNavigator.openThreadDetail(mContext, threadParam)
    }
}
