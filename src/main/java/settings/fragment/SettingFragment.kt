package settings.fragment

import android.os.Bundle
import chainapi.ChainManagerApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.lark.setting.SettingBaseFragment
import com.suite.lark.component.navroute.forseti.RouterFinder
import fragmentutil.FragmentHelper

/**
 * Hosts the base settings screen under the router. onCreate enables the chain manager and marks
 * the fragment active when a router exists, and back asks the router to go back before deferring
 * to the base class.
 */
class SettingFragment : SettingBaseFragment(){
    override fun onBackPressed(): Boolean {
        context?.let {
            RouterFinder.find(it)?.let { router ->
                router.back()
            }
        }
        return super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiUtils.getApi(ChainManagerApi::class.java).tryGetChainManager(activity)?.setEnabled(true)
        context?.let { context ->
            RouterFinder.find(context)?.let {
                // Marked active only when RouterFinder finds a router for this context.
                FragmentHelper.of(this).setActive(true)
            }
        }
    }
    override fun shouldRetainBackStack(): Boolean {
        return true
    }
}
