package tabstate

import com.ss.android.lark.maintab.export.TabAppInfo

/** The shown tabs in order, and the selected one's key. */
class TabStatusData(val tabs: List<TabAppInfo>, val selectedKey: String)
