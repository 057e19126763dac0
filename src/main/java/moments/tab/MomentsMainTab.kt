/*
 * Registers Moments as a native main tab. It supplies the tab key, the tab config and the page
 * fragment class. It returns no title bar, header or extra views.
 */
package moments.tab

import com.ss.android.lark.maintab.export.BaseTabFragment
import com.ss.android.lark.maintab.export.MainTabRegister
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.moments.impl.mainview.MomentsTabPageFragment
import com.ss.android.lark.resources.R
import tabbar.BottomBarActions
import tabbar.TabConfig
import tabbar.TabItemState

@MainTabRegister
class MomentsMainTab : TabItemState {

    override fun getTabKey(): String = "moments"

    override fun getAppType(): TabAppType = TabAppType.APP_TYPE_NATIVE

    override fun getTabTitleBar(): TabItemState.TabView? = null

    override fun getTabHeader(): TabItemState.TabView? = null

    override fun getTabExtra(): TabItemState.TabView? = null

    /**
     * The arguments are positional resource ids and a boolean whose roles are defined by
     * TabConfig. Only the presenter factory is named.
     */
    override fun getTabConfig(): TabConfig = TabConfig(
        R.string.Lark_Community_Moments,
        R.drawable.ud_icon_tab_community_filled,
        R.drawable.ud_icon_tab_community_colorful,
        R.drawable.ud_icon_tab_community_filled,
        R.color.colorful_blue,
        true,
        presenterFactory = MomentsTabInfoProvider()
    )

    override fun getFragmentClass(): Class<out BaseTabFragment?> = MomentsTabPageFragment::class.java

    /**
     * Delegates to the interface default without changing it.
     */
    override fun isVisibleFor(key: String): Boolean = super.isVisibleFor(key)

    class MomentsTabInfoProvider : TabConfig.PresenterFactory {
        // Returns a new MomentsBadgePresenter on every call and ignores tabAppInfo.
        override fun createPresenter(tabAppInfo: TabAppInfo): BottomBarActions? = MomentsBadgePresenter()
    }
}
