/*
 * Base view for choosing a translation target language from a vertical list. The first row is the
 * no-translation entry and later rows are the display names of the supported languages.
 * Construction calls the subclass's initViews, which, as in PreTranslateSettingView, calls
 * initRecyclerView to load the supported and saved languages from TranslateSettingsManager and
 * fill the adapter. While attached, the view is registered with that manager, and target-language
 * or auto-translate callbacks rebuild the adapter data. A row choice comes back through
 * onLanguageSelected, which updates the manager and the subtitle event's language.
 */
package com.ss.android.vc.meeting.module.chat.translate

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.videochat.R
import com.ss.android.lark.widget.recyclerview.CommonRecyclerView
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.module.chat.LanguageInfo
import com.ss.android.vc.meeting.module.setting.settingdialog.SettingDialogHelper
import com.ss.android.vc.meeting.module.setting.settingdialog.SettingDialogListener
import com.ss.ugc.effectplatform.util.u_2
import com.ss.vc.base.platform.impl.Logger2
import translatesetting.TranslateSettingCallback
import utils.JsonUtils

abstract class TranslateSettingView
    constructor(context: Context, viewDependency: MvpPresenterBase?) : FrameLayout(context), TranslateSettingCallback,
        SettingDialogListener,
        TranslateLanguageAdapter.Listener {

    private val logTag = "TranslateSettingView"
    protected var mChatTranslateSettingContainer: View? = null
    protected var mChatTranslateSettingHeader: View? = null
    protected var mChatTranslateLanguagesRv: CommonRecyclerView? = null
    protected var mChatTranslateLanguageAdapter: TranslateLanguageAdapter? = null

    protected var mSupportLanguages: List<LanguageInfo?>? = ArrayList()
    private var targetLanguage: String? = null
    // Declared above the init block, so it is already set when initViews fills the list. Any field
    // that initViews relies on must also be declared before init.
    private val noTranslationText = ResourceUtils.getString(R.string.View_G_NoTranslation_DropMenu)


    private class ScrollListener : RecyclerView.OnScrollListener() {
    }

    init {
        initViews()
    }

    // Set only after initViews() has run
    protected var mViewDependency: MvpPresenterBase? = viewDependency

    abstract fun initViews()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        TranslateSettingsManager.register(this)
    }

    // Always consumes back and leaves the handling to onBackClick.
    override fun onBackPressed(): Boolean {
        onBackClick()
        return true
    }

    abstract fun onBackClick()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        TranslateSettingsManager.unregister(this)
    }

    fun onDismiss() {
    }

    // Index 0 always holds noTranslationText, and entries with a null displayName are skipped. For
    // example, names A, null, B give [noTranslationText, A, B].
    private fun getLanguageList(): List<String> {
        val languages = arrayListOf<String>()
        addToList(languages, noTranslationText)
        mSupportLanguages?.forEach {
            it?.displayName?.let {
                addToList(languages, it)
            }
        }
        return languages
    }

    // Returns noTranslationText while the manager reports translation as disabled. Otherwise it
    // returns the displayName of the first language for which u_2.a.a(key, targetLanguage) is
    // true, and noTranslationText if there is none.
    private fun getDisplayLanguage(targetLanguage: String?): String? {
        if (!TranslateSettingsManager.isEnabled())
            return noTranslationText
        mSupportLanguages?.forEach {
            if (u_2.a.a(it?.key, targetLanguage)) {
                return it?.displayName
            }
        }
        return noTranslationText
    }

    override fun onHide() {
        SettingDialogHelper.hide(this)
    }

    override fun onLanguageSelected(index: Int) {
        // Row 0 turns translation off and sends "source" as the subtitle language, leaving the
        // saved language unchanged. Row n > 0 turns it on and, when n - 1 is a valid index, saves
        // and sends the key of mSupportLanguages[n - 1]; for example, row 2 picks entry 1.
        val enable = index != 0
        var from: String? = "source"
        if (!enable) {
            Logger2.log(logTag, "[sendSubtitleSettings]", "change language to no translation");
        } else {
            from = ""
        }
        TranslateSettingsManager.setEnabled(enable)
        if (index - 1 in 0 until (mSupportLanguages?.size ?: 0)) {
            mSupportLanguages?.get(index - 1)?.key?.let {
                from = it
                Logger2.log(logTag, "[sendSubtitleSettings]", "change language to $from");
                TranslateSettingsManager.setLanguage(from)
            }
        }
        // The dependency chain is null-safe, so with no dependency only the manager is updated.
        mViewDependency?.eventRepo?.subtitleEvent?.setLanguage(from)
    }

    override fun onAutoTranslateChanged(autoTranslateEnable: Boolean) {
        // The argument is not read; the list and the selected label are rebuilt from the current
        // manager state.
        mChatTranslateLanguageAdapter?.setData(getLanguageList(), getDisplayLanguage(targetLanguage))
    }


    override fun onShowSettings() {
        SettingDialogHelper.show(this)
    }


    override fun onTargetLanguageChanged(targetLanguageKey: String?) {
        // The stored key and the adapter are updated only when u_2.a.a reports false for the
        // stored and incoming keys.
        if (!u_2.a.a(targetLanguage, targetLanguageKey)) {
            targetLanguage = targetLanguageKey
            mChatTranslateLanguageAdapter?.setData(getLanguageList(), getDisplayLanguage(targetLanguage))
        }
    }


    protected fun initRecyclerView() {
        // Loaded before the list is built, since getLanguageList and getDisplayLanguage both read
        // mSupportLanguages.
        mSupportLanguages = TranslateSettingsManager.getSupportLanguages()
        mChatTranslateLanguagesRv = findViewById(R.id.chat_translate_languages_rv)
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mChatTranslateLanguagesRv?.layoutManager = llm
        mChatTranslateLanguagesRv?.addOnScrollListener(ScrollListener())
        mChatTranslateLanguageAdapter = TranslateLanguageAdapter(this)
        mChatTranslateLanguagesRv?.adapter = mChatTranslateLanguageAdapter
        targetLanguage = TranslateSettingsManager.getSavedLanguage()
        mChatTranslateLanguageAdapter?.setData(getLanguageList(), getDisplayLanguage(targetLanguage))
    }

    companion object {
        @JvmStatic
        fun <T> addToList(list: ArrayList<T>, t: T): Boolean {
            JsonUtils.check(list, null)
            return list.add(t)
        }

    }
}
