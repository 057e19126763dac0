/*
 * Forwards every NavigationAppService call to the service instance currently stored in an
 * InstanceHolder, so callers can hold one object across user switches. The initial instance is
 * looked up through the accessor in the scope of the passport's session, falling back to
 * PassportDefaults.defaultSession() when there is none. onUserSwitched swaps the held instance for
 * one scoped to the new user's session. Because each forwarding method reads the holder at call
 * time, every later call reaches the new user's service. The holder is the only state the class
 * keeps.
 */
package com.ss.android.lark.maintab.data

import android.graphics.drawable.Drawable
import androidx.lifecycle.Observer
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppInfo.BizType
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.opennavi.OpenNavigationAppInfo
import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.api.PassportDefaults
import com.ss.android.lark.passportc.convention.InstanceHolder
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import tabmodel.CustomTabInfo
import tabservice.NavigationAppService
import useraccount.PassportUser
import userproxy.BaseProxy
import userscope.accessor

/**
 * The default proxy argument is built once, at construction, from whichever session passport has
 * then; passing a holder instead skips that lookup.
 */
internal class TabAppNavigationProxy(
        passport: PassportApi,
        private val accessor: PassportSessionAccessor,
        private val proxy: InstanceHolder<NavigationAppService> = InstanceHolder(
                accessor<NavigationAppService>(
                        accessor.getScope(passport.getSession() ?: PassportDefaults.defaultSession()),
                        NavigationAppService::class.java
                ), NavigationAppService::class.java
        )
) : BaseProxy(passport), NavigationAppService {

    companion object

    /**
     * Read from proxy.getCurrent() on every call, so the edits below (replace, insert, delete,
     * rename, logo, icon, hasTab) go to the user most recently switched to.
     */
    private val localAppService: NavigationAppService get() = proxy.getCurrent()
    /**
     * Like the other overrides, this returns whatever the current service returns and passes the
     * callback through unchanged, so success reporting is entirely the delegate's.
     */
    override fun replaceTab(oldAppId: String, oldBizType: BizType, customTabInfo: CustomTabInfo, extra: Any?, callback: (Boolean) -> Unit) = localAppService.replaceTab(oldAppId, oldBizType, customTabInfo, extra, callback)
    override fun replaceTabWithPageChange(oldAppId: String, oldBizType: BizType, customTabInfo: CustomTabInfo, extra: Any?, withPageChange: Boolean, callback: (Boolean) -> Unit) = localAppService.replaceTabWithPageChange(oldAppId, oldBizType, customTabInfo, extra, withPageChange, callback)
    override fun hasTab(appId: String, bizType: BizType): Boolean = localAppService.hasTab(appId, bizType)

    override fun addCustomTab(customTabInfo: CustomTabInfo, callback: ((Boolean) -> Unit)?) = localAppService.addCustomTab(customTabInfo, callback)
    override fun insertCustomTab(customTabInfo: CustomTabInfo, extra: Any?, callback: (Boolean) -> Unit) = localAppService.insertCustomTab(customTabInfo, extra, callback)

    override fun deleteTab(appId: String, bizType: BizType, callback: ((Boolean) -> Unit)?) = localAppService.deleteTab(appId, bizType, callback)
    override fun replaceAppId(newAppId: String, oldAppId: String, bizType: BizType, callback: ((Boolean) -> Unit)?) = localAppService.replaceAppId(newAppId, oldAppId, bizType, callback)
    override fun updateAppName(appId: String, bizType: BizType, nameMap: Map<String, String>, callback: ((Boolean) -> Unit)?) = localAppService.updateAppName(appId, bizType, nameMap, callback)

    override fun getCustomTabInfo(appId: String, bizType: BizType): CustomTabInfo = localAppService.getCustomTabInfo(appId, bizType)

    override fun updateCustomLogo(appId: String, bizType: BizType, logoType: TabAppInfo.CustomNavigationAppLogoType, logoContent: String, callback: ((Boolean) -> Unit)?) = localAppService.updateCustomLogo(appId, bizType, logoType, logoContent, callback)

    override fun getAppIcon(appType: TabAppType, key: String): Drawable = localAppService.getAppIcon(appType, key)

    /**
     * Reads proxy.getCurrent() directly, which yields the same instance the localAppService getter
     * would.
     */
    override fun hideTab(tabKey: String) = proxy.getCurrent().hideTab(tabKey)
    override fun showTab(tabKey: String) = proxy.getCurrent().showTab(tabKey)

    override fun getNavigationApps(): List<OpenNavigationAppInfo> =
            proxy.getCurrent().getNavigationApps()

    override fun resolveTabName(tabKey: String): String =
            proxy.getCurrent().resolveTabName(tabKey)

    /**
     * The observer is registered on the instance current at the time of the call; a later user
     * switch does not move it to the new service.
     */
    override fun observeTabStatus(observer: Observer<List<OpenNavigationAppInfo>>) =
            proxy.getCurrent().observeTabStatus(observer)

    override fun observeTabData(observer: Observer<List<OpenNavigationAppInfo>>) =
            proxy.getCurrent().observeTabData(observer)

    /**
     * Only to is used; a null to, or a user whose getSession() gives null, maps to the default
     * session's scope. Calls already forwarded keep the instance they resolved; only calls made
     * after setCurrent see the new one.
     */
    override fun onUserSwitched(from: PassportUser?, to: PassportUser?) {
        proxy.setCurrent(
                accessor<NavigationAppService>(
                        accessor.getScope(to?.getSession() ?: PassportDefaults.defaultSession()),
                        NavigationAppService::class.java
                )
        )
    }

}
