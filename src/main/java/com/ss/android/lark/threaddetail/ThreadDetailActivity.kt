/*
 * onCreate initialises the IM module, fetches the chat service, and wires a model built from the
 * intent's thread id to a view and a presenter, then starts the presenter. onDestroy tears the
 * presenter down, and the companion builds the launching intent and names its extras.
 */
package com.ss.android.lark.threaddetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.chat.ImModule
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.utils.LarkContext
import servicelocator.ServiceLocator

/** The thread detail screen: a thread's root message and its replies, and the box to reply. */
class ThreadDetailActivity : FragmentActivity() {
    lateinit var presenter: ThreadDetailPresenter
        private set
    lateinit var detailView: ThreadDetailViewImpl
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImModule.init()
        // A missing chat service throws here, before any view or presenter exists.
        val chatService = ServiceLocator.getService(LarkContext.getApplication(), IChatService::class.java)!!
        detailView = ThreadDetailViewImpl(this)
        // A missing thread id becomes an empty string rather than null.
        presenter = ThreadDetailPresenter(ThreadDetailModelImpl(intent.getStringExtra(EXTRA_THREAD_ID).orEmpty(), chatService), detailView)
        presenter.create()
    }

    override fun onDestroy() {
        // The presenter may be unset if onCreate threw before assigning it.
        if (::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_THREAD_ID = "thread_id"
        const val EXTRA_FROM_MERGE_FORWARD = "from_merge_forward"
        const val EXTRA_MESSAGE_ID = "message_id"

        @JvmStatic
        fun intent(context: Context, threadId: String): Intent =
            Intent(context, ThreadDetailActivity::class.java).putExtra(EXTRA_THREAD_ID, threadId)
    }
}
