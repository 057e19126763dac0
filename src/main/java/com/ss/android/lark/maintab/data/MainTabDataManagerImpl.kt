/*
 * Tab state is worked out again on each query from service.getNavigationApps instead of a stored
 * list. Only the selected key, the per-key loading holders, the listeners and the observers are
 * kept. Selection, dismissal, added custom tabs and explicit refreshes all end in refreshTabs,
 * which posts a TabStatusData holding the current list and key to forever-observers. selectTab
 * also tells the TabStateListeners. release must be called to detach those observers and the
 * proxy.
 */
package com.ss.android.lark.maintab.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.maintab.data.opennav.OpenNavigationRepository
import com.ss.android.lark.maintab.entity.TabInfo
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.TabSite
import com.ss.android.lark.maintab.model.TabItemLoadingStatus
import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import tabmodel.CustomTabInfo
import tabmodel.TabItemState
import tabstate.TabIdentify
import tabstate.TabStatusData
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The main tab bar over the current user's navigation apps (through TabAppNavigationProxy, which
 * follows user switches). Observers get the shown tabs and the selection after each refresh.
 */
class MainTabDataManagerImpl(passport: PassportApi) : MainTabDataManager {
    private val service = TabAppNavigationProxy(passport, PassportSessionAccessor())
    /**
     * postValue lets refreshTabs run from any thread; several posts before the main thread
     * delivers give observers only the last value.
     */
    private val status = MutableLiveData<TabStatusData>()
    /**
     * A copy-on-write list lets a listener add or remove listeners during the forEach in
     * selectTab.
     */
    private val listeners = CopyOnWriteArrayList<TabStateListener>()
    private val loading = HashMap<String, MutableLiveData<TabItemLoadingStatus>>()
    /**
     * Kept because observeForever is tied to no lifecycle; release removes each one.
     */
    private val observers = ArrayList<Observer<TabStatusData>>()
    /**
     * Empty means nothing chosen, and getCurrentTabKey then falls back to the first tab.
     */
    private var selectedKey = ""
    private var source = ""

    /**
     * Every query below fetches the list again, so each answer follows the proxy's current user.
     */
    private fun apps(): List<TabAppInfo> = service.getNavigationApps()

    override fun loadTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>) {
        tabInfo.tabs = apps()
        tabInfo.selectedKey = getCurrentTabKey()
        callback.onSuccess(true)
    }

    override fun saveTabInfo(tabInfo: TabInfo, callback: IGetDataCallback<Boolean>) {
        updateTabInfo(tabInfo)
        callback.onSuccess(true)
    }

    override fun getOpenNavigationRepository(): OpenNavigationRepository = OpenNavigationRepository(service)
    override fun getCurrentTabInfo(): TabInfo = TabInfo(apps(), getCurrentTabKey())

    override fun updateTabInfo(tabInfo: TabInfo) {
        updateAppList(tabInfo.tabs)
        // An empty selected key keeps the current selection.
        if (tabInfo.selectedKey.isNotEmpty()) selectTab(tabInfo.selectedKey)
    }

    override fun clearTabCache() {
        // Clearing the selection makes the current key fall back to the first tab; loading holders
        // are dropped and recreated as IDLE on the next request.
        selectedKey = ""
        loading.clear()
    }

    /**
     * Empty string when there are no tabs.
     */
    override fun getDefaultTabKey(): String = apps().firstOrNull()?.key ?: ""
    override fun getTabServerName(tabKey: String): String = service.resolveTabName(tabKey)
    override fun getTabNameForScene(tabKey: String, fromOutScene: Boolean): String = service.resolveTabName(tabKey)
    override fun getTabSite(tabKey: String): TabSite = if (isTabShown(tabKey)) TabSite.MAIN else TabSite.NONE
    override fun findTabSite(tabKey: String): TabSite = getTabSite(tabKey)
    override fun isOpenNavigationEnabled(): Boolean = true
    override fun getTabAppInfo(tabKey: String): TabAppInfo? = apps().firstOrNull { it.key == tabKey }
    override fun getTabKeyOf(tabIdentify: TabIdentify): String = tabIdentify.appId
    /**
     * Only custom tabs are editable; an unknown key gives null, which is not custom, so false.
     */
    override fun isTabEditable(tabKey: String): Boolean = getTabAppInfo(tabKey)?.appType == TabAppType.APP_TYPE_CUSTOM
    /**
     * Matched by display name; -1 when no tab has it.
     */
    override fun getTabIndex(tabName: String): Int = apps().indexOfFirst { it.name == tabName }

    override fun getTabItemState(tabIdentify: TabIdentify): TabItemState = when {
        // Checked before selection. If the selected key has left the list, the first tab is the
        // current key and reports SELECTED.
        !isTabShown(tabIdentify.appId) -> TabItemState.HIDDEN
        tabIdentify.appId == getCurrentTabKey() -> TabItemState.SELECTED
        else -> TabItemState.SHOWN
    }

    override fun refreshTabs() = status.postValue(TabStatusData(apps(), getCurrentTabKey()))

    override fun fetchAndUpdateTabData(callback: IGetDataCallback<Unit>) {
        refreshTabs()
        callback.onSuccess(Unit)
    }

    override fun observeTabStatus(observer: Observer<TabStatusData>) {
        observers.add(observer)
        status.observeForever(observer)
    }

    override fun observeTabData(observer: Observer<TabStatusData>) = observeTabStatus(observer)

    override fun getCurrentTabIdentify(ignoreShowFilter: Boolean): TabIdentify? =
            getCurrentAppInfo(ignoreShowFilter)?.let { TabIdentify(it.key, it.bizType) }

    override fun getCurrentAppInfo(ignoreShowFilter: Boolean): TabAppInfo? =
            if (ignoreShowFilter || isTabShown(selectedKey)) getTabAppInfo(getCurrentTabKey()) else null

    override fun resetTabs() = selectTab(getDefaultTabKey())

    override fun selectTab(tabKey: String) {
        // Repeated or hidden keys cause no refresh and no listener call.
        if (tabKey == selectedKey || !isTabSelectable(tabKey)) return
        selectedKey = tabKey
        refreshTabs()
        listeners.forEach { it.onTabSelected(tabKey) }
    }

    /** The selected tab, or the first one while none is selected or the selected one is gone. */
    override fun getCurrentTabKey(): String = if (isTabShown(selectedKey)) selectedKey else getDefaultTabKey()
    override fun getSelectedAppId(): String = getCurrentTabKey()
    override fun isTabShown(tabKey: String): Boolean = apps().any { it.key == tabKey }
    override fun isAppAvailable(appInfo: TabAppInfo): Boolean = isTabShown(appInfo.key)
    override fun getSelectedAppInfo(): TabAppInfo? = getTabAppInfo(getCurrentTabKey())

    override fun getTabLoadingStatus(key: String): MutableLiveData<TabItemLoadingStatus> =
            loading.getOrPut(key) { MutableLiveData(TabItemLoadingStatus.IDLE) }

    override fun isTabSelectable(tabKey: String): Boolean = isTabShown(tabKey)
    override fun addTabListener(listener: TabStateListener) { listeners.add(listener) }
    override fun removeTabListener(listener: TabStateListener) { listeners.remove(listener) }

    override fun dismissTab(tabKey: String) {
        service.hideTab(tabKey)
        refreshTabs()
    }

    override fun setTabSource(source: String) {
        this.source = source
    }

    /**
     * Each entry is added as a custom tab, and each addition's callback posts its own refresh.
     */
    override fun updateAppList(appInfoList: List<TabAppInfo>) = appInfoList.forEach { addTabApp(it) }

    override fun addTabApp(tabAppInfo: TabAppInfo) =
            service.addCustomTab(CustomTabInfo(tabAppInfo.key, tabAppInfo.bizType, tabAppInfo.name)) { refreshTabs() }

    /** Stops following the passport and drops the observers. */
    fun release() {
        // The proxy stops first, then observers and listeners are dropped, so later posts reach no
        // view.
        service.release()
        observers.forEach { status.removeObserver(it) }
        listeners.clear()
    }
}
