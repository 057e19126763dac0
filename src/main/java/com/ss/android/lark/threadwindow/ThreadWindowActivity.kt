/*
 * Opens the thread window for one thread. onCreate initialises the IM module, then builds a
 * presenter from a new view, the thread id taken from the launching intent, and the chat and
 * chatter services from the service locator, and starts it; onDestroy releases it. Callers build
 * the launch intent with intent(), which stores the id under EXTRA_THREAD_ID.
 */
package com.ss.android.lark.threadwindow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.chat.ImModule
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.im.sdk.service.ChatterService
import com.ss.android.lark.utils.LarkContext
import servicelocator.ServiceLocator

/** The thread window: one thread over a background drawn from its owner's avatar. */
class ThreadWindowActivity : FragmentActivity() {
    private lateinit var presenter: ThreadWindowPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImModule.init()
        val app = LarkContext.getApplication()
        // A missing extra becomes an empty thread id, and the !! on each service lookup throws if
        // the locator returns null.
        presenter = ThreadWindowPresenter(this, ThreadWindowViewImpl(this), intent.getStringExtra(EXTRA_THREAD_ID).orEmpty(),
            ServiceLocator.getService(app, IChatService::class.java)!!, ServiceLocator.getService(app, ChatterService::class.java)!!)
        presenter.create()
    }

    override fun onDestroy() {
        // If onCreate stopped before the presenter was assigned, there is nothing to release.
        if (::presenter.isInitialized) presenter.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_THREAD_ID = "thread_id"

        @JvmStatic
        fun intent(context: Context, threadId: String): Intent =
            Intent(context, ThreadWindowActivity::class.java).putExtra(EXTRA_THREAD_ID, threadId)
    }
}
