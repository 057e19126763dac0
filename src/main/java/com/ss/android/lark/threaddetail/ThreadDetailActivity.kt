package com.ss.android.lark.threaddetail

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity

/** The thread detail screen: a thread's root message and its replies, and the box to reply. */
class ThreadDetailActivity : FragmentActivity() {
    companion object {
        const val EXTRA_THREAD_ID = "thread_id"
        const val EXTRA_FROM_MERGE_FORWARD = "from_merge_forward"
        const val EXTRA_MESSAGE_ID = "message_id"

        @JvmStatic
        fun intent(context: Context, threadId: String): Intent =
            Intent(context, ThreadDetailActivity::class.java).putExtra(EXTRA_THREAD_ID, threadId)
    }
}
