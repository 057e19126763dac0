package tabmodel

import com.ss.android.lark.maintab.export.TabAppInfo

/** A tab that the user adds to the tab bar. */
data class CustomTabInfo(val appId: String, val bizType: TabAppInfo.BizType, val name: String)
