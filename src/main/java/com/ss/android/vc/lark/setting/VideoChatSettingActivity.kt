package com.ss.android.vc.lark.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.ss.android.vc.meeting.module.chat.translate.MvpPresenterBase
import com.ss.android.vc.meeting.module.chat.translate.PreTranslateSettingView
import com.ss.android.vc.meeting.module.setting.settingdialog.SettingDialogListener
import com.ss.android.vc.statistics.event.MeetingEventRepo
import fragment.BaseFragment

/**
 * The meeting's settings screen; it shows the chat translation page. Back goes to the pages that
 * registered as setting listeners, the last one first.
 */
class VideoChatSettingActivity : FragmentActivity() {
    private val settingListeners = mutableListOf<SettingDialogListener>()
    val eventRepo = MeetingEventRepo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ChatTranslationFragment()).commitNow()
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
        if (settingListeners.lastOrNull()?.onBackPressed() != true) {
            super.onBackPressed()
        }
    }

    /** The chat translation language page. */
    class ChatTranslationFragment : BaseFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val repo = (activity as? VideoChatSettingActivity)?.eventRepo
            return PreTranslateSettingView(requireContext(), MvpPresenterBase(repo)).also { it.setParentFragment(this) }
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, VideoChatSettingActivity::class.java))
        }
    }
}
