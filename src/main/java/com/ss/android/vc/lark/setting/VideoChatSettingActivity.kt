package com.ss.android.vc.lark.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.ss.android.vc.meeting.framework.manager.MeetingManager
import com.ss.android.vc.meeting.module.base.VCActivityHost
import com.ss.android.vc.meeting.module.chat.translate.MvpPresenterBase
import com.ss.android.vc.meeting.module.chat.translate.PreTranslateSettingView
import com.ss.android.vc.meeting.module.setting.settingdialog.SettingDialogListener
import com.ss.android.vc.statistics.event.MeetingEventRepo
import com.suite.lark.component.navroute.forseti.Router
import fragment.BaseFragment
import java.io.Serializable
import settings.fragment.SettingFragment

/**
 * The meeting's settings screen; it shows the page it is opened on (the chat translation page by
 * default). Back goes to the pages that registered as setting listeners, the last one first, then
 * to the page shown; a page opened over another goes back to it.
 */
class VideoChatSettingActivity : FragmentActivity(), Router {
    private val settingListeners = mutableListOf<SettingDialogListener>()
    val eventRepo = MeetingEventRepo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val page = intent.getStringExtra(EXTRA_PAGE)?.let { Class.forName(it).getDeclaredConstructor().newInstance() as Fragment }
                ?: ChatTranslationFragment()
            page.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        }
    }

    fun addSettingListener(listener: SettingDialogListener) {
        settingListeners.add(listener)
    }

    fun removeSettingListener(listener: SettingDialogListener) {
        settingListeners.remove(listener)
    }

    @Deprecated("Back goes to the setting pages first")
    override fun onBackPressed() {
        val page = supportFragmentManager.findFragmentById(android.R.id.content) as? BaseFragment
        if (settingListeners.reversed().none { it.onBackPressed() == true } && page?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    /**
     * Shows [page] with [args] over the page shown, a page of the meeting's settings with the
     * meeting's values as it opens; back comes back to it.
     */
    fun open(page: Class<out Fragment>, args: Map<String, Serializable>) {
        val fragment = page.getDeclaredConstructor().newInstance()
        val meeting = MeetingManager.getInstance().configInfo
        fragment.arguments = bundle(meeting?.let { MeetingSettingChoices.pageArgs(this, it, page) } ?: args)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commit()
    }

    /** Leaves the page for the one before it, or the screen from its first page. */
    override fun back() {
        if (supportFragmentManager.backStackEntryCount > 0) supportFragmentManager.popBackStack() else finish()
    }

    /** The chat translation language page. */
    class ChatTranslationFragment : BaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val repo = (activity as? VideoChatSettingActivity)?.eventRepo
            return PreTranslateSettingView(requireContext(), MvpPresenterBase(repo)).also { it.setParentFragment(this) }
        }
    }

    companion object {
        private const val EXTRA_PAGE = "page"
        private const val EXTRA_ARGS = "args"

        /** Opens the settings screen on [page], a settings fragment, with the arguments it reads. */
        @JvmStatic
        fun intent(context: Context, page: Class<out Fragment>, args: Map<String, Serializable>): Intent =
            Intent(context, VideoChatSettingActivity::class.java).putExtra(EXTRA_PAGE, page.name).putExtra(EXTRA_ARGS, bundle(args))

        private fun bundle(args: Map<String, Serializable>): Bundle = bundleOf(*args.toList().toTypedArray())

        /** Opens the settings home page of the meeting that [context] shows, else the chat translation page. */
        @JvmStatic
        fun start(context: Context) {
            val meeting = (context as? VCActivityHost)?.getMeeting()
            context.startActivity(if (meeting == null) Intent(context, VideoChatSettingActivity::class.java)
                else intent(context, SettingFragment::class.java, MeetingSettingChoices.homeArgs(context, meeting)))
        }
    }
}
