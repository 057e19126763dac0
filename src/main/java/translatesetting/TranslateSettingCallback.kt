package translatesetting

/** Told when the chat translation settings change. */
interface TranslateSettingCallback {
    fun onAutoTranslateChanged(autoTranslateEnable: Boolean)
    fun onTargetLanguageChanged(targetLanguageKey: String?)
}
