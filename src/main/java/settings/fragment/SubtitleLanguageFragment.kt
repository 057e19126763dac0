package settings.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import chainapi.ChainManagerApi
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.lark.setting.SubtitleLanguageBaseFragment
import com.ss.android.vc.meeting.module.subtitle.setting.language.ILanguageChangedListener
import com.ss.android.vc.meeting.module.subtitle.setting.language.SubtitleLangSetting
import com.suite.lark.component.navroute.forseti.RouterFinder
import fragmentutil.FragmentHelper

/**
 * Shows the subtitle language settings under the router. onCreate enables the chain manager and
 * marks the fragment active when a router exists, and back asks the router to go back before
 * deferring to the base class.
 */
class SubtitleLanguageFragment : SubtitleLanguageBaseFragment(){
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
                FragmentHelper.of(this).setActive(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val callback = arguments?.getSerializable("call_back") as? ILanguageChangedListener
        val settings = arguments?.getSerializable("settings") as? SubtitleLangSetting
        // Binds the settings and listener through the base class's companion before
        // super.onCreateView builds the view. Either value is null when its argument is missing or
        // has another type.
        SubtitleLanguageBaseFragment.Companion.bindSetting(settings, callback)
        return super.onCreateView(inflater, container, savedInstanceState)
    }
    override fun shouldSkipSubtitleBack(): Boolean {
        return true
    }
}
