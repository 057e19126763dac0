package app.alviria

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.dajybz611.R

/**
 * A card that shows a merge-forwarded message in a chat row: the header for the chat it came from,
 * the title, and a tap that opens what was forwarded.
 */
abstract class BaseMergeForwardCard(protected val mContext: Context) {
    open fun bindHeader(holder: MergeForwardViewHolder?, chat: Chat?) {
    }

    open fun getTitle(messageContent: MergeForwardContent?): String = ""

    open fun openThread(content: MergeForwardContent, chat: Chat?, message: Message) {
    }

    /** The owner of the forwarded thread; null when no thread was forwarded. */
    protected fun getThreadOwner(content: MergeForwardContent?): Chatter? = content?.thread?.owner

    /** Inflates [holder]'s layout for [message] (whose content is merge-forwarded) in [chat]. */
    fun bind(parent: ViewGroup, holder: MergeForwardViewHolder, message: Message, chat: Chat?): View {
        val content = message.content as MergeForwardContent
        val view = LayoutInflater.from(mContext).inflate(holder.getLayoutId(), parent, false)
        holder.bindViews(view)
        bindHeader(holder, chat)
        holder.contentView.text = getTitle(content)
        view.setOnClickListener { openThread(content, chat, message) }
        return view
    }
}

/** The views of a merge-forward card: the row naming where it came from, a divider and the content. */
abstract class MergeForwardViewHolder {
    lateinit var fromView: View
    lateinit var dividerView: View
    lateinit var contentView: TextView

    abstract fun getLayoutId(): Int

    fun bindViews(view: View) {
        fromView = view.findViewById(R.id.merge_forward_from)
        dividerView = view.findViewById(R.id.merge_forward_divider)
        contentView = view.findViewById(R.id.merge_forward_content)
    }
}
