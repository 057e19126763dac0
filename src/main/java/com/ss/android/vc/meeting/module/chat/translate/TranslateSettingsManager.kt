package com.ss.android.vc.meeting.module.chat.translate

import android.content.Context
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.utils.LarkContext
import com.ss.android.vc.meeting.module.chat.LanguageInfo
import translatesetting.TranslateSettingCallback
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The user's chat translation settings: whether translation is on and into which language. They
 * are saved on the device, and every change is told to the registered callbacks.
 */
object TranslateSettingsManager {
    private const val PREFS = "vc_chat_translate"
    private const val KEY_ENABLED = "enabled"
    private const val KEY_LANGUAGE = "language"
    private val callbacks = CopyOnWriteArrayList<TranslateSettingCallback>()

    private val prefs get() = LarkContext.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    @JvmStatic
    fun register(callback: TranslateSettingCallback) {
        callbacks.addIfAbsent(callback)
    }

    @JvmStatic
    fun unregister(callback: TranslateSettingCallback) {
        callbacks.remove(callback)
    }

    @JvmStatic
    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()
        callbacks.forEach { it.onAutoTranslateChanged(enabled) }
    }

    @JvmStatic
    fun getSavedLanguage(): String? = prefs.getString(KEY_LANGUAGE, null)

    @JvmStatic
    fun setLanguage(language: String?) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply()
        callbacks.forEach { it.onTargetLanguageChanged(language) }
    }

    /** The languages the server translates chat messages into. */
    @JvmStatic
    fun getSupportLanguages(): List<LanguageInfo?> = MeetingServer.getTranslateLanguages()
}
