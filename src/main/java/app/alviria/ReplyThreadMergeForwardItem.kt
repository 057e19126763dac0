/*
 * Supplies the layout resource for merge-forward items shown in reply threads.
 */
package app.alviria

import com.ss.android.lark.dajybz611.R

class ReplyThreadMergeForwardItem : MergeForwardViewHolder() {
    override fun getLayoutId(): Int {
        return R.layout.reply_in_thread_merge_forward_content_item
    }
}
