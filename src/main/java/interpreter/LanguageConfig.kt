package interpreter

/** The interpreter's languages, as the meeting view shows them. */
interface LanguageConfig
