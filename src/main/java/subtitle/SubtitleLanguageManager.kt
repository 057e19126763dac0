package subtitle

/** The subtitles' language, and who hears when it changes. */
class SubtitleLanguageManager {
    interface LanguageChangeListener
}
