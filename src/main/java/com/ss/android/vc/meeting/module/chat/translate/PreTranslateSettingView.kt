/*
 * Shows the chat translation language settings inside a fragment, using the pre-setting layout on
 * a base background colour. TranslateSettingView's constructor runs initViews, which inflates the
 * layout, wires the title bar's back button and fills the language list. Back presses go to the
 * fragment given through setParentFragment. While attached, the view also listens to the hosting
 * VideoChatSettingActivity, in addition to the manager registration done by the base class.
 */
package com.ss.android.vc.meeting.module.chat.translate

import android.content.Context
import android.view.View
import com.ss.android.lark.videochat.R
import com.ss.android.lark.ui.CommonTitleBar
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.utils.layoutinflater.VCLayoutInflater
import fragment.BaseFragment

class PreTranslateSettingView
constructor(context: Context, viewDependency: MvpPresenterBase?) : TranslateSettingView(context, viewDependency) {

    private val logTag2 = "TranslatePreSettingView"
    private var parentFragment: BaseFragment? = null

    // Does nothing until setParentFragment has been called.
    override fun onBackClick() {
        parentFragment?.run {
            onBackPressed()
        }
    }
    // Runs from the base class's init block, before this class's own fields are initialized, so it
    // must not read logTag2 or parentFragment.
    override fun initViews() {
        VCLayoutInflater.from(context).inflate(R.layout.vc_pre_setting_chat_translation_layout, this, true)
        mChatTranslateSettingContainer = findViewById(R.id.chat_translate_setting_container)
        mChatTranslateSettingHeader = findViewById(R.id.chat_setting_header)
        mChatTranslateSettingContainer?.setBackgroundColor(ResourceUtils.getColor(R.color.bg_base))
        mChatTranslateSettingHeader?.setBackgroundColor(ResourceUtils.getColor(R.color.bg_base))
        if (mChatTranslateSettingHeader is CommonTitleBar) {
            (mChatTranslateSettingHeader as CommonTitleBar).setLeftClickListener(View.OnClickListener {
                onBackClick()
            })
        }
        // Must come after inflation, because it looks up the language RecyclerView in the inflated
        // layout.
        initRecyclerView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val settingActivity = context
        if (settingActivity is VideoChatSettingActivity) {
            settingActivity.addSettingListener(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val settingActivity = context
        if (settingActivity is VideoChatSettingActivity) {
            settingActivity.removeSettingListener(this)
        }
    }

    fun setParentFragment(fragment: BaseFragment) {
        parentFragment = fragment
    }
}
