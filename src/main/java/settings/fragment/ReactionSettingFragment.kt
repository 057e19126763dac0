/*
 * Shows the reaction display-mode settings inside router-based navigation. On creation it enables
 * the activity's chain manager and, if a router serves the context, marks itself active through
 * FragmentHelper. It takes its listener from the arguments, and on back it asks the router to go
 * back before returning the base class's answer.
 */
package settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chainapi.ChainManagerApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.lark.setting.ReactionSettingBaseFragment
import com.ss.android.vc.meeting.module.reaction.settingview.IReactionDisplayModeSettingsListener
import com.suite.lark.component.navroute.forseti.RouterFinder
import fragmentutil.FragmentHelper

class ReactionSettingFragment : ReactionSettingBaseFragment(null){
    override fun onBackPressed(): Boolean {
        context?.let {
            // With no router for the context, only the base back handling runs.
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
                FragmentHelper.of(this).setActive(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing "listener" argument, or one of another type, becomes null through the safe
        // cast and is passed on as null.
        setDisplayModeListener(arguments?.getSerializable("listener") as? IReactionDisplayModeSettingsListener)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun shouldRetainReactionBackStack(): Boolean {
        return true
    }
}
