/*
 * Holds the message rows in a list that setMessages replaces wholesale, and binds each row to one
 * of two views. Normal merge-forward messages get view type 1, a FrameLayout that receives a fresh
 * card on every bind. Everything else gets a padded TextView showing the recalled notice, the
 * text, or an image placeholder. For image rows the bitmap is fetched from ImageServer during
 * binding; a miss is recorded in ImageErrorRecord, and every outcome is reported through
 * onImageBound.
 */
package com.ss.android.lark.chat.chatwindow.chat

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.alviria.ReplyThreadMergeForwardCard
import app.alviria.ReplyThreadMergeForwardItem
import com.ss.android.lark.chat.entity.chat.Chat
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.chat.entity.message.content.TextContent
import android.graphics.drawable.BitmapDrawable
import com.bytedance.lark.sdk.ImageServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.chat.utils.ImageUtils
import com.ss.android.lark.image.impl.ImageErrorRecord
import messageadapter.MessageAdapter
import q53.ChatMessage

/**
 * The rows of the message list, in position order; each row shows its message's text, a
 * merge-forwarded thread its card.
 */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>(), MessageAdapter {
    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private val items = ArrayList<ChatMessage<*>>()

    /** Told, for each image row bound, whether its image (message id, image key) could be loaded. */
    var onImageBound: ((String, String, Boolean) -> Unit)? = null

    /** Told when a row's message is tapped. */
    var onMessageClick: ((ChatMessage<*>) -> Unit)? = null

    /** The chat the rows are shown in; a merge-forward card shows its header to the chat's members. */
    var chat: Chat? = null

    val messages: List<ChatMessage<*>> get() = items

    fun setMessages(list: List<ChatMessage<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The rows from first to last; invisible (deleted) messages only when asked for. */
    fun getMessagesInRange(first: Int, last: Int, includeInvisible: Boolean): List<ChatMessage<*>> {
        // A first index outside the list gives an empty result.
        if (first < 0 || first >= items.size) return emptyList()
        // last is clamped to the final index and made inclusive; for example, 5 rows with first 3
        // and last 10 give rows 3 and 4.
        return items.subList(first, Math.min(last, items.size - 1) + 1)
            .filter { includeInvisible || it.getMessageStatus() == Message.Status.NORMAL }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Merge-forwards that are no longer normal fall to type 0 and show the recalled text like
     * other rows.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].getMessageStatus() == Message.Status.NORMAL && items[position].getMessageInfo().getContent() is MergeForwardContent) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(if (viewType == 1) FrameLayout(parent.context) else TextView(parent.context).apply { setPadding(24, 12, 24, 12) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = items[position]
        val content = message.getMessageInfo().getContent()
        val row = holder.itemView
        if (row is FrameLayout) {
            // Rows are reused, so the previous card is removed before a new one is added.
            row.removeAllViews()
            row.addView(ReplyThreadMergeForwardCard(row.context).bind(row, ReplyThreadMergeForwardItem(), message.getMessageInfo().message, chat))
            return
        }
        val textView = row as TextView
        textView.text = when {
            // Status is checked before content type, so any non-normal message shows the recalled
            // text.
            message.getMessageStatus() != Message.Status.NORMAL -> textView.context.getString(com.ss.android.lark.app.R.string.im_message_recalled)
            content is TextContent -> content.text
            content is ImageContent -> textView.context.getString(com.ss.android.lark.app.R.string.im_message_image)
            else -> ""
        }
        textView.setOnClickListener { onMessageClick?.invoke(message) }
        // Only ImageContent rows with an image set look up a bitmap. Other rows get a null top
        // drawable below, which clears whatever a reused view showed.
        val image = (content as? ImageContent)?.imageSet?.let { ImageUtils.getImage(it) }
        val bitmap = image?.let { ImageServer.getImage(it.key) }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, bitmap?.let { BitmapDrawable(textView.resources, it) }, null, null)
        if (image != null) {
            // A miss is recorded under the image key with code 404 before the callback reports the
            // failure.
            if (bitmap == null) ImageErrorRecord.record(image.key, ErrorResult(404, "no image ${image.key}"))
            onImageBound?.invoke(message.id, image.key, bitmap != null)
        }
    }
}
