package language

import java.util.Locale

/** The UI language, as Chinese, Japanese or another. */
class LanguageInfo(val locale: Locale) {
    val isZh: Boolean get() = locale.language == "zh"
    val isJapanese: Boolean get() = locale.language == "ja"
}
