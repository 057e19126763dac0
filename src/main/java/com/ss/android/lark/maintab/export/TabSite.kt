package com.ss.android.lark.maintab.export

/** Where a tab stands: in the bottom bar, or not on the bar at all. */
enum class TabSite { MAIN, NONE }
