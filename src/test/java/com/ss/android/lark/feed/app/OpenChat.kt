package com.ss.android.lark.feed.app

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.app.R
import com.ss.android.lark.chat.chatwindow.ChatWindowActivity
import com.ss.android.lark.main.app.MainActivity
import com.ss.android.lark.threaddetail.ThreadDetailActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Taps the Messenger tab of the app started as [main]: the signed-in user's chats. */
fun openMessengerTab(main: MainActivity): FeedActivity {
    shadowOf(Looper.getMainLooper()).idle()
    main.findViewById<View>(R.id.main_tab_bar).findViewWithTag<View>("feed").performClick()
    return Robolectric.buildActivity(FeedActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
}

/** The Messenger tab's rows: each chat's id, name and last message. */
fun FeedActivity.rows(): List<Map<*, *>> =
    findViewById<ListView>(R.id.feed_chats).let { list -> (0 until list.count).map { list.getItemAtPosition(it) as Map<*, *> } }

/** Taps the chat's row and returns the chat window it opens. */
fun FeedActivity.tapChat(chatId: String): ChatWindowActivity {
    val list = findViewById<ListView>(R.id.feed_chats)
    val row = rows().indexOfFirst { it["id"] == chatId }
    list.performItemClick(list.getChildAt(row - list.firstVisiblePosition), row, row.toLong())
    val window = Robolectric.buildActivity(ChatWindowActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return window
}

/** Starts the app and opens the chat from the Messenger tab; the main screen is closed then, so no later sign-in reaches it. */
fun openChatFromTab(chatId: String): ChatWindowActivity {
    val main = Robolectric.buildActivity(MainActivity::class.java, Intent()).setup()
    return openMessengerTab(main.get()).tapChat(chatId).also { main.destroy() }
}

/** Taps the card of the forwarded thread in the window's last row and returns the thread detail it opens. */
fun ChatWindowActivity.tapForwardedThread(): ThreadDetailActivity {
    val list = findViewById<RecyclerView>(R.id.chat_messages)
    (list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 1)!!.itemView as ViewGroup).getChildAt(0).performClick()
    val detail = Robolectric.buildActivity(ThreadDetailActivity::class.java, shadowOf(this).nextStartedActivity).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return detail
}
