package tabbar

import com.ss.android.lark.maintab.export.BaseTabFragment
import com.ss.android.lark.maintab.export.TabAppType

/** The spec of one tab of the main screen: its key, look, page and badge presenter. */
interface TabItemState {
    fun getTabKey(): String
    fun getAppType(): TabAppType
    fun getTabTitleBar(): TabView?
    fun getTabHeader(): TabView?
    fun getTabExtra(): TabView?
    fun getTabConfig(): TabConfig
    fun getFragmentClass(): Class<out BaseTabFragment?>
    fun isVisibleFor(key: String): Boolean = key == getTabKey()

    /** A view that a tab adds to the main screen's title bar, header or extra area. */
    interface TabView
}
