package language

import java.util.Locale

/** A language, as a locale key such as zh_cn, ja_jp or en_us. */
data class LanguageInfo(val key: String) {
    constructor(locale: Locale) : this(locale.toString().lowercase())

    fun isZh(): Boolean = key.startsWith("zh")
    fun isJapanese(): Boolean = key.startsWith("ja")
}
