/*
 * Declares the operations the main tab layer needs for tab data: loading and saving TabInfo with
 * results delivered through callbacks, lookups keyed by a tab key string or a TabIdentify,
 * LiveData observation of TabStatusData, tab selection, listener registration and edits to the app
 * list. Only the contract is given here, so any order of calls or shared state depends on the
 * implementing class.
 */
package com.ss.android.lark.maintab.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.maintab.data.opennav.OpenNavigationRepository
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.model.TabItemLoadingStatus
import tabmodel.TabItemState
import tabstate.TabIdentify
import tabstate.TabStatusData

interface MainTabDataManager {

    /**
     * The Boolean outcome comes back through the callback, not as a return value.
     */
    fun loadTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>)
    fun saveTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>)

    /**
     * 获取Tab服务
     */
    fun getOpenNavigationRepository(): OpenNavigationRepository?

    /**
     * 获取原始tabInfo
     */
    fun getCurrentTabInfo(): TabInfo
    fun updateTabInfo(tabInfo: TabInfo)
    fun clearTabCache()

    fun getDefaultTabKey(): String
    fun getTabServerName(tabKey: String): String

    /**
     * 获取TabName
     *  @param tabKey tab key
     */
    fun getTabNameForScene(tabKey: String, fromOutScene: Boolean): String

    /**
     * 获取Tab所在的Site
     */
    fun getTabSite(tabKey: String): TabSite
    fun findTabSite(tabKey: String): TabSite

    fun isOpenNavigationEnabled(): Boolean

    fun getTabAppInfo(tabKey: String): TabAppInfo?
    fun getTabKeyOf(tabIdentify: TabIdentify): String
    fun isTabEditable(tabKey: String): Boolean
    fun getTabIndex(tabName: String): Int

    /**
     * 获取TabItem的状态
     */
    fun getTabItemState(tabIdentify: TabIdentify): TabItemState

    /**
     * 获取Tab数据
     */
    fun refreshTabs()
    /**
     * The callback's Unit type means success carries no payload.
     */
    fun fetchAndUpdateTabData(callback: IGetDataCallback<Unit>)
    /**
     * Both this and observeTabData take the same Observer<TabStatusData> type, so one observer
     * instance can be registered with either.
     */
    fun observeTabStatus(observer: Observer<TabStatusData>)
    fun observeTabData(observer: Observer<TabStatusData>)
    /**
     * The result is nullable, so callers must handle the case where no current tab identity is
     * available.
     */
    fun getCurrentTabIdentify(ignoreShowFilter: Boolean): TabIdentify?
    fun getCurrentAppInfo(ignoreShowFilter: Boolean): TabAppInfo?

    /**
     * 选中Tab
     */
    fun resetTabs()
    fun selectTab(tabKey: String)
    fun getCurrentTabKey(): String
    fun getSelectedAppId(): String
    fun isTabShown(tabKey: String): Boolean
    fun isAppAvailable(appInfo: TabAppInfo): Boolean
    fun getSelectedAppInfo(): TabAppInfo?
    fun getTabLoadingStatus(key: String): MutableLiveData<TabItemLoadingStatus>
    fun isTabSelectable(tabKey: String): Boolean

    /**
     * TabListener
     */
    fun addTabListener(listener: TabStateListener)
    /**
     * Counterpart of addTabListener; pass the same instance that was added.
     */
    fun removeTabListener(listener: TabStateListener)

    fun dismissTab(tabKey: String)
    fun setTabSource(source: String)
    fun updateAppList(appInfoList: List<TabAppInfo>)
    fun addTabApp(tabAppInfo: TabAppInfo)

}
