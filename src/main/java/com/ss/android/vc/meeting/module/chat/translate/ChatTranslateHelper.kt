package com.ss.android.vc.meeting.module.chat.translate

/** Whether the user turned chat translation on, as the translation settings keep it. */
object ChatTranslateHelper {
    @JvmStatic
    val isTranslationEnabled: Boolean
        get() = TranslateSettingsManager.isEnabled()
}
