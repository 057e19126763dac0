package com.ss.android.vc.meeting.module.subtitle.setting.language

import java.io.Serializable

/** The subtitle languages to choose from and the one chosen. */
data class SubtitleLangSetting(val languages: List<String>, val selected: String?) : Serializable

/** Takes the subtitle language chosen on the subtitle language page. */
interface ILanguageChangedListener : Serializable {
    fun onLanguageChanged(language: String)
}
