package language

import android.app.Application
import appready.OnAppReadyListener
import com.ss.android.lark.utils.LarkContext
import java.util.Locale

/** The language module: the UI language is the app's configured locale. */
class ModuleHolder private constructor() {
    val languageSettingService = LanguageSettingService()

    class LanguageSettingService {
        fun getLanguageSetting(): Locale = LarkContext.getApplication().resources.configuration.locales[0]

        /** The locale's tag as language_COUNTRY, e.g. en_US. */
        fun getLanguageLocalTag(locale: Locale): String =
            if (locale.country.isEmpty()) locale.language else locale.language + "_" + locale.country

        /** The app is up once anything can ask, so the listener runs at once. */
        fun registerAppReadyListener(listener: OnAppReadyListener) {
            listener.onAppReady(LarkContext.getApplication())
        }
    }

    companion object {
        private val MODULE = ModuleHolder()

        @JvmStatic
        fun getModule(): ModuleHolder = MODULE
    }
}
