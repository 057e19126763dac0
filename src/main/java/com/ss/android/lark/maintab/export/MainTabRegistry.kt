package com.ss.android.lark.maintab.export

import moments.tab.MomentsMainTab
import tabbar.TabItemState

/** The tab specs marked with @MainTabRegister, by tab key. */
object MainTabRegistry {
    val tabs: Map<String, TabItemState> = listOf<TabItemState>(MomentsMainTab()).associateBy { it.getTabKey() }
}
