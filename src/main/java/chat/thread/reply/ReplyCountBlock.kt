/*
 * Renders a thread message's reply count as a chat block. The view holder binds the reply layout
 * and its caption-font count text. bindData shows the layout with either a no-replies placeholder
 * or a pluralized count, and hides it for a null item or one that is not a ChatMessage. The block
 * base uses getLayoutId and getViewHolderClass to build what this block binds.
 */
package chat.thread.reply

import android.view.View
import android.widget.TextView
import chat.block.model.BlockModel
import chat.item.ChatItem
import chat.item.ChatMessage
import chat.window.block.ChatBlockBase
import chat.window.context.ChatContext
import com.norriren.component.ui.display.manager.zoom.LarkFont
import com.norriren.framework.utils.UIUtils
import com.ss.android.lark.dajybz611.R
import com.ss.android.lark.utils.UIHelper
import list.viewholder.ViewHolderBase
import text.style.TextStyler

/**
 * Shows the reply count of a thread message.
 */
class ReplyCountBlock(chatContext: ChatContext) :
	ChatBlockBase<BlockModel<*>, ReplyCountBlock.ReplyCountViewHolder>(chatContext) {
	class ReplyCountViewHolder : ViewHolderBase() {
		lateinit var replyLayout: View
		lateinit var replyTv: TextView
		override fun bindViews(view: View?) {
			if (view == null) {
				return
			}
			replyLayout = view.findViewById(R.id.reply_desc_layout)
			replyTv = view.findViewById(R.id.reply_count_tv)
			// Tags the count view with a test-monitor string, resolved from the text view's own
			// context.
			replyTv.setTag(
				R.id.test_monitor_tag,
				UIUtils.getString(replyTv.getContext(), R.string.test_reply_in_thread_reply_desc)
			)
			TextStyler.applyFont(replyTv, LarkFont.CAPTION0)
		}
	}

	override fun bindData(holder: ReplyCountViewHolder, item: ChatItem<BlockModel<*>>?) {
		super.bindData(holder, item)
		if (item == null) {
			holder.replyLayout.visibility = View.GONE
			return
		}

		if (item is ChatMessage) {
			holder.replyLayout.visibility = View.VISIBLE
			// A count of zero or below shows the placeholder; a count of 3 picks the plural form
			// for 3 from the tooltip plurals resource.
			holder.replyTv.setText(
				if (item.getReplyCount() <= 0)
					UIUtils.getString(context, R.string.Lark_IM_Thread_NoReplies_Placeholder)
				else
					UIHelper.getQuantityString(
						R.plurals.Lark_IM_Thread_NumRepliesToThread_Tooltip,
						item.getReplyCount()
					)
			)
		} else {
			holder.replyLayout.visibility = View.GONE
		}
	}

	override fun getViewHolderClass(): Class<ReplyCountViewHolder> {
		return ReplyCountViewHolder::class.java
	}

	override fun getLayoutId(): Int {
		return R.layout.item_reply_in_thread_reply_count
	}
}
