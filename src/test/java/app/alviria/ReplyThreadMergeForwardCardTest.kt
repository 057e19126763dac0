/*
 * Checks ReplyThreadMergeForwardCard against a merge-forward message that carries thread t7. For a
 * chat member, the bound view's header, divider and title are shown with the owner's name, and a
 * tap starts ThreadDetailActivity with that thread id. For a non-member with no owner, they are
 * hidden and the title is empty.
 */
package app.alviria

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.chat.entity.chat.Chat
import com.ss.android.lark.chat.entity.chatter.Chatter
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.content.MergeForwardContent
import com.ss.android.lark.chat.entity.thread.ThreadInfo
import com.ss.android.lark.threaddetail.ThreadDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ReplyThreadMergeForwardCardTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * Only the thread owner varies between cases; the message and thread ids stay fixed.
     */
    private fun merged(owner: Chatter?) = Message("m9", "c1", 9, "101", Message.Type.MERGE_FORWARD,
        MergeForwardContent(emptyList(), ThreadInfo("t7", "c2", owner, 2)))

    @Test
    fun memberSeesTheHeaderTitleNamesTheOwnerAndTapOpensTheThread() {
        val card = ReplyThreadMergeForwardCard(activity)
        val view = card.bind(FrameLayout(activity), ReplyThreadMergeForwardItem(), merged(Chatter("202", "Ann")), Chat("c1", "Team"))
        // A fresh item reads the views back from the returned view, so the assertions check what
        // bind produced rather than the item passed in.
        val holder = ReplyThreadMergeForwardItem()
        holder.bindViews(view)
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, "Thread by Ann"),
            listOf(holder.fromView.visibility, holder.dividerView.visibility, holder.contentView.text.toString()))
        view.performClick()
        // Robolectric records the started intent instead of launching it, so its target class and
        // extra can be read.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ThreadDetailActivity::class.java.name to "t7", started.component!!.className to started.getStringExtra(ThreadDetailActivity.EXTRA_THREAD_ID))

        val outsider = Chat("c1", "Team").apply { isMember = false }
        holder.bindViews(card.bind(FrameLayout(activity), ReplyThreadMergeForwardItem(), merged(null), outsider))
        assertEquals(listOf(View.GONE, View.GONE, ""),
            listOf(holder.fromView.visibility, holder.dividerView.visibility, holder.contentView.text.toString()))
    }
}
