/*
 * Opens the thread detail screen, passing the thread id, the message id and whether it came from a
 * merge-forward.
 */
package com.ss.android.lark.replyinthread

import android.content.Context
import android.content.Intent
import com.ss.android.lark.biz.im.api.ThreadDetailParam
import com.ss.android.lark.threaddetail.ThreadDetailActivity

/** Opens the screens of reply-in-thread. */
object ReplyInThreadNavigator {
    @JvmStatic
    fun openThreadDetail(context: Context, param: ThreadDetailParam) {
        val intent = ThreadDetailActivity.intent(context, param.threadId)
            .putExtra(ThreadDetailActivity.EXTRA_FROM_MERGE_FORWARD, param.fromMergeForward)
            .putExtra(ThreadDetailActivity.EXTRA_MESSAGE_ID, param.messageId)
        // Starting an activity from a non-activity context needs a new task.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
