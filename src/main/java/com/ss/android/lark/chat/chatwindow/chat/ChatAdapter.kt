package com.ss.android.lark.chat.chatwindow.chat

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.ImageContent
import com.ss.android.lark.chat.entity.message.content.TextContent
import android.graphics.drawable.BitmapDrawable
import com.bytedance.lark.sdk.ImageServer
import com.norriren.framework.callback.Entity.ErrorResult
import com.ss.android.lark.chat.utils.ImageUtils
import com.ss.android.lark.image.impl.ImageErrorRecord
import messageadapter.MessageAdapter
import q53.ChatMessage

/** The rows of the message list, in position order; each row shows its message's text. */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>(), MessageAdapter {
    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val items = ArrayList<ChatMessage<*>>()

    /** Told, for each image row bound, whether its image (message id, image key) could be loaded. */
    var onImageBound: ((String, String, Boolean) -> Unit)? = null

    /** Told when a row's message is tapped. */
    var onMessageClick: ((ChatMessage<*>) -> Unit)? = null

    val messages: List<ChatMessage<*>> get() = items

    fun setMessages(list: List<ChatMessage<*>>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** The rows from first to last; invisible (deleted) messages only when asked for. */
    fun getMessagesInRange(first: Int, last: Int, includeInvisible: Boolean): List<ChatMessage<*>> {
        if (first < 0 || first >= items.size) return emptyList()
        return items.subList(first, Math.min(last, items.size - 1) + 1)
            .filter { includeInvisible || it.getMessageStatus() == Message.Status.NORMAL }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(24, 12, 24, 12) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = items[position]
        val content = message.getMessageInfo().getContent()
        holder.textView.text = when {
            message.getMessageStatus() != Message.Status.NORMAL -> holder.textView.context.getString(com.ss.android.lark.app.R.string.im_message_recalled)
            content is TextContent -> content.text
            content is ImageContent -> holder.textView.context.getString(com.ss.android.lark.app.R.string.im_message_image)
            else -> ""
        }
        holder.textView.setOnClickListener { onMessageClick?.invoke(message) }
        val image = (content as? ImageContent)?.imageSet?.let { ImageUtils.getImage(it) }
        val bitmap = image?.let { ImageServer.getImage(it.key) }
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, bitmap?.let { BitmapDrawable(holder.textView.resources, it) }, null, null)
        if (image != null) {
            if (bitmap == null) ImageErrorRecord.record(image.key, ErrorResult(404, "no image ${image.key}"))
            onImageBound?.invoke(message.id, image.key, bitmap != null)
        }
    }
}
