package com.ss.android.lark.maintab.entity

import com.ss.android.lark.maintab.export.TabAppInfo

/** The tab bar as a whole: its tabs and the selected one. */
class TabInfo(var tabs: List<TabAppInfo> = emptyList(), var selectedKey: String = "")
