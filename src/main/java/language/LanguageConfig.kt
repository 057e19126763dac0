package language

/** The meeting's interpretation language settings, as the bar reads them: the interpreter's. */
typealias LanguageConfig = interpreter.LanguageConfig
