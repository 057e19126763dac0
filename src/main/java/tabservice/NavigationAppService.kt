/*
 * The contract for editing and observing one user's tab list. Tabs are addressed by app id plus
 * biz type, except hide, show and name lookup, which take a tab key. Most edits report success
 * through a Boolean callback rather than a return value, and observers receive whole lists.
 */
package tabservice

import android.graphics.drawable.Drawable
import androidx.lifecycle.Observer
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppInfo.BizType
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.opennavi.OpenNavigationAppInfo
import tabmodel.CustomTabInfo

/** One user's navigation apps: the tabs of the main tab bar. */
interface NavigationAppService {
    /**
     * oldAppId and oldBizType pick the tab to swap for customTabInfo; extra is untyped, and its
     * meaning is left to the implementation.
     */
    fun replaceTab(oldAppId: String, oldBizType: BizType, customTabInfo: CustomTabInfo, extra: Any?, callback: (Boolean) -> Unit)
    fun replaceTabWithPageChange(oldAppId: String, oldBizType: BizType, customTabInfo: CustomTabInfo, extra: Any?, withPageChange: Boolean, callback: (Boolean) -> Unit)
    fun hasTab(appId: String, bizType: BizType): Boolean
    fun addCustomTab(customTabInfo: CustomTabInfo, callback: ((Boolean) -> Unit)?)
    fun insertCustomTab(customTabInfo: CustomTabInfo, extra: Any?, callback: (Boolean) -> Unit)
    fun deleteTab(appId: String, bizType: BizType, callback: ((Boolean) -> Unit)?)
    fun replaceAppId(newAppId: String, oldAppId: String, bizType: BizType, callback: ((Boolean) -> Unit)?)
    fun updateAppName(appId: String, bizType: BizType, nameMap: Map<String, String>, callback: ((Boolean) -> Unit)?)
    /**
     * Returns non-null and takes no callback, so it gives a caller no way to learn that the tab is
     * missing.
     */
    fun getCustomTabInfo(appId: String, bizType: BizType): CustomTabInfo
    fun updateCustomLogo(appId: String, bizType: BizType, logoType: TabAppInfo.CustomNavigationAppLogoType, logoContent: String, callback: ((Boolean) -> Unit)?)
    fun getAppIcon(appType: TabAppType, key: String): Drawable
    fun hideTab(tabKey: String)
    fun showTab(tabKey: String)
    fun getNavigationApps(): List<OpenNavigationAppInfo>
    fun resolveTabName(tabKey: String): String
    fun observeTabStatus(observer: Observer<List<OpenNavigationAppInfo>>)
    fun observeTabData(observer: Observer<List<OpenNavigationAppInfo>>)
}
