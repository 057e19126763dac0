package chainapi

import android.app.Activity
import java.util.WeakHashMap

/** Whether an Activity takes part in the back-gesture chain of pages. */
class ChainManager {
    var isEnabled = false
        private set

    fun setEnabled(enabled: Boolean) {
        isEnabled = enabled
    }
}

/** The chain managers of the running Activities. */
interface ChainManagerApi {
    fun tryGetChainManager(activity: Activity?): ChainManager?
}

class ChainManagerModule : ChainManagerApi {
    private val managers = WeakHashMap<Activity, ChainManager>()

    override fun tryGetChainManager(activity: Activity?): ChainManager? =
        activity?.let { synchronized(managers) { managers.getOrPut(it) { ChainManager() } } }
}
