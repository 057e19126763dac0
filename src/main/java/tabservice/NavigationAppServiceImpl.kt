/*
 * Every edit runs through change, which holds the instance lock while it runs. Only when the edit
 * reports success does change post a copy of all apps to data and the unhidden subset to status,
 * and then it answers the callback. Tabs are matched by key plus biz type, but hiding works on
 * keys alone, in a separate set. Reads synchronize on the same lock.
 */
package tabservice

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.ss.android.lark.maintab.export.TabAppInfo
import com.ss.android.lark.maintab.export.TabAppInfo.BizType
import com.ss.android.lark.maintab.export.TabAppType
import com.ss.android.lark.maintab.export.opennavi.OpenNavigationAppInfo
import com.ss.android.lark.passportc.entity.UserSession
import tabmodel.CustomTabInfo

/**
 * The navigation apps of one session, kept in tab-bar order; hidden tabs stay in the list but are
 * not shown. Observers get the whole list (data) and the shown tabs (status) after each change.
 */
class NavigationAppServiceImpl(@Suppress("UNUSED_PARAMETER") session: UserSession) : NavigationAppService {
    private val apps = mutableListOf(
            OpenNavigationAppInfo("feed", "Messenger", BizType.NATIVE, TabAppType.APP_TYPE_NATIVE),
            OpenNavigationAppInfo("calendar", "Calendar", BizType.NATIVE, TabAppType.APP_TYPE_NATIVE),
            OpenNavigationAppInfo("mail", "Mail", BizType.NATIVE, TabAppType.APP_TYPE_NATIVE),
            OpenNavigationAppInfo("docs", "Docs", BizType.NATIVE, TabAppType.APP_TYPE_NATIVE),
            OpenNavigationAppInfo("moments", "Moments", BizType.NATIVE, TabAppType.APP_TYPE_NATIVE))
    /**
     * Keys of hidden tabs; one key hides every entry with that key, whatever its biz type.
     */
    private val hidden = HashSet<String>()
    private val data = MutableLiveData<List<OpenNavigationAppInfo>>()
    private val status = MutableLiveData<List<OpenNavigationAppInfo>>()

    private fun indexOf(appId: String, bizType: BizType) = apps.indexOfFirst { it.key == appId && it.bizType == bizType }

    private fun CustomTabInfo.toApp() = OpenNavigationAppInfo(appId, name, bizType, TabAppType.APP_TYPE_CUSTOM)

    @Synchronized
    private fun change(callback: ((Boolean) -> Unit)?, edit: () -> Boolean) {
        val done = edit()
        if (done) {
            data.postValue(apps.toList())
            status.postValue(getNavigationApps())
        }
        // A no-op edit, such as adding an existing tab, gets false and posts nothing.
        callback?.invoke(done)
    }

    override fun replaceTab(oldAppId: String, oldBizType: BizType, customTabInfo: CustomTabInfo, extra: Any?, callback: (Boolean) -> Unit) =
            replaceTabWithPageChange(oldAppId, oldBizType, customTabInfo, extra, false, callback)

    override fun replaceTabWithPageChange(oldAppId: String, oldBizType: BizType, customTabInfo: CustomTabInfo, extra: Any?, withPageChange: Boolean, callback: (Boolean) -> Unit) =
            change(callback) { indexOf(oldAppId, oldBizType).let { it >= 0 && apps.set(it, customTabInfo.toApp()) != null } }

    @Synchronized
    override fun hasTab(appId: String, bizType: BizType): Boolean = indexOf(appId, bizType) >= 0

    override fun addCustomTab(customTabInfo: CustomTabInfo, callback: ((Boolean) -> Unit)?) =
            change(callback) { !hasTab(customTabInfo.appId, customTabInfo.bizType) && apps.add(customTabInfo.toApp()) }

    /** extra is the position to insert at; without one the tab goes last. */
    override fun insertCustomTab(customTabInfo: CustomTabInfo, extra: Any?, callback: (Boolean) -> Unit) = change(callback) {
        val free = !hasTab(customTabInfo.appId, customTabInfo.bizType)
        // An Int position is clamped to 0..size: 9 in a five-tab list becomes 5 (last), and -2
        // becomes 0. A non-Int or null extra also means last.
        if (free) apps.add((extra as? Int)?.coerceIn(0, apps.size) ?: apps.size, customTabInfo.toApp())
        free
    }

    override fun deleteTab(appId: String, bizType: BizType, callback: ((Boolean) -> Unit)?) =
            change(callback) { apps.removeAll { it.key == appId && it.bizType == bizType } }

    override fun replaceAppId(newAppId: String, oldAppId: String, bizType: BizType, callback: ((Boolean) -> Unit)?) = change(callback) {
        val old = indexOf(oldAppId, bizType)
        // Builds a new entry that keeps only the name and app type; a hidden-set entry under the
        // old key does not follow the new key.
        if (old >= 0) apps[old] = OpenNavigationAppInfo(newAppId, apps[old].name, bizType, apps[old].appType)
        old >= 0
    }

    override fun updateAppName(appId: String, bizType: BizType, nameMap: Map<String, String>, callback: ((Boolean) -> Unit)?) =
            change(callback) { apps.getOrNull(indexOf(appId, bizType))?.apply { name = nameMap.values.firstOrNull() ?: name } != null }

    @Synchronized
    override fun getCustomTabInfo(appId: String, bizType: BizType): CustomTabInfo =
            apps[indexOf(appId, bizType)].let { CustomTabInfo(it.key, it.bizType, it.name) }

    override fun updateCustomLogo(appId: String, bizType: BizType, logoType: TabAppInfo.CustomNavigationAppLogoType, logoContent: String, callback: ((Boolean) -> Unit)?) =
            change(callback) { apps.getOrNull(indexOf(appId, bizType))?.apply { logo = logoContent } != null }

    override fun getAppIcon(appType: TabAppType, key: String): Drawable =
            ColorDrawable(if (appType == TabAppType.APP_TYPE_NATIVE) 0xFF3370FF.toInt() else 0xFF34C724.toInt())

    /**
     * hidden.add is false for a key that is already hidden, so nothing is posted; showTab likewise
     * posts only when the key was hidden.
     */
    override fun hideTab(tabKey: String) = change(null) { hidden.add(tabKey) }

    override fun showTab(tabKey: String) = change(null) { hidden.remove(tabKey) }

    @Synchronized
    override fun getNavigationApps(): List<OpenNavigationAppInfo> = apps.filter { it.key !in hidden }

    @Synchronized
    override fun resolveTabName(tabKey: String): String = apps.firstOrNull { it.key == tabKey }?.name ?: tabKey

    /**
     * observeForever must be called on the main thread and binds to no lifecycle. Before the first
     * successful edit neither LiveData holds a value, so a new observer receives nothing until
     * then.
     */
    override fun observeTabStatus(observer: Observer<List<OpenNavigationAppInfo>>) = status.observeForever(observer)

    override fun observeTabData(observer: Observer<List<OpenNavigationAppInfo>>) = data.observeForever(observer)
}
