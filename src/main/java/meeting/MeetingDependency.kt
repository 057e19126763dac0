package meeting

import java.util.Locale

/** What the host app hands the meeting module: here, its language service. */
interface MeetingDependency {
    val languageDependency: LanguageDependency?

    interface LanguageDependency {
        /** The language the user chose for the app. */
        val languageSetting: Locale

        /** The tag of [locale], such as en-US. */
        fun getLanguageLocalTag(locale: Locale): String
    }
}
