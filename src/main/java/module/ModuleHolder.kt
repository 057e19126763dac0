package module

import language.LanguageInfo

/** The app's modules as the locale helpers reach them: the current UI language. */
class ModuleHolder private constructor() {
    fun getLanguageInfo(): LanguageInfo =
        LanguageInfo(language.ModuleHolder.getModule().languageSettingService.getLanguageSetting())

    companion object {
        private val INSTANCE = ModuleHolder()

        @JvmStatic
        fun getInstance(): ModuleHolder = INSTANCE
    }
}
