package languageconfig

/** The meeting's subtitle language settings. */
class LanguageConfig
