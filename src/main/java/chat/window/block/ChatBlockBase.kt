package chat.window.block

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import chat.item.ChatItem
import chat.window.context.ChatContext
import list.viewholder.ViewHolderBase

/**
 * A part of a chat row: inflates its layout, makes its holder from the holder class and binds each
 * row's item to it.
 */
abstract class ChatBlockBase<M, VH : ViewHolderBase>(protected val chatContext: ChatContext) {
    val context: Context get() = chatContext.context

    abstract fun getViewHolderClass(): Class<VH>

    abstract fun getLayoutId(): Int

    open fun bindData(holder: VH, item: ChatItem<M>?) {
    }

    /** Inflates the block into [parent] (not attached) and returns its holder with its views found. */
    fun createHolder(parent: ViewGroup): VH {
        val view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false)
        return getViewHolderClass().getDeclaredConstructor().newInstance().also {
            it.itemView = view
            it.bindViews(view)
        }
    }
}
