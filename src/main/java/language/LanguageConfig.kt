package language

/** The meeting's interpretation language settings, as the reaction panel reads them. */
interface LanguageConfig
