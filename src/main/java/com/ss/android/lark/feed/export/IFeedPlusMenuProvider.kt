package com.ss.android.lark.feed.export

import android.app.Activity
import menu.FeedMenuItem

/** Builds items of the feed's "+" menu. */
interface IFeedPlusMenuProvider {
    fun createMenuItems(activity: Activity): List<FeedMenuItem>
}
