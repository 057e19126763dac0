/*
 * Shows a list of messages as rows of text, each with a reply-count block appended. Only the first
 * row's block is bound to a message, so the root's count shows there and every later row's block
 * is bound with null. setItems replaces the whole list and redraws every row, and messages is a
 * live read-only view of that same list.
 */
package com.ss.android.lark.chatthread

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import chat.item.ChatMessage
import chat.thread.reply.ReplyCountBlock
import chat.window.context.ChatContext
import com.ss.android.lark.app.R
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.TextContent
import messagelist.MessageListAdapter

/**
 * The rows of a thread: the root message first, with its reply count, then the replies.
 */
class ThreadMessageAdapter(private val chatContext: ChatContext) : RecyclerView.Adapter<ThreadMessageAdapter.Holder>(), MessageListAdapter {
    class Holder(view: LinearLayout, val text: TextView, val replyCount: ReplyCountBlock.ReplyCountViewHolder) : RecyclerView.ViewHolder(view)

    private val replyCountBlock = ReplyCountBlock(chatContext)
    private val items = ArrayList<MessageInfo>()

    val messages: List<MessageInfo> get() = items

    /**
     * Copies the caller's list, so later changes to it do not reach the adapter. A full redraw
     * follows because no per-row change is tracked.
     */
    override fun setItems(items: List<MessageInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_thread_message, parent, false) as LinearLayout
        val replyCount = replyCountBlock.createHolder(row)
        // The reply-count view is appended after the inflated layout's own children, so it sits
        // last in the row.
        row.addView(replyCount.itemView)
        return Holder(row, row.findViewById(R.id.thread_message_text), replyCount)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position]
        // A row whose content is not text gets null text and shows empty.
        holder.text.text = (info.content as? TextContent)?.text
        replyCountBlock.bindData(holder.replyCount, if (position == 0) ChatMessage(info) else null)
    }
}
