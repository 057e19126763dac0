package chat.thread.reply

import android.view.View
import android.widget.FrameLayout
import chat.item.ChatMessage
import chat.window.context.ChatContext
import com.ss.android.lark.chat.entity.message.Message
import com.ss.android.lark.chat.entity.message.MessageInfo
import com.ss.android.lark.chat.entity.message.content.TextContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ReplyCountBlockTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun message(replies: Int) = ChatMessage(MessageInfo(Message("m1", "c1", 1, "101", Message.Type.TEXT, TextContent("hi")).apply { replyCount = replies }))

    @Test
    fun noRepliesShowsThePlaceholderAndThreeThePluralForThree() {
        val block = ReplyCountBlock(ChatContext(context, "c1"))
        val holder = block.createHolder(FrameLayout(context))
        block.bindData(holder, message(0))
        assertEquals("No replies yet", holder.replyTv.text.toString())
        block.bindData(holder, message(3))
        assertEquals("3 replies", holder.replyTv.text.toString())
        block.bindData(holder, null)
        assertEquals(View.GONE, holder.replyLayout.visibility)
    }
}
