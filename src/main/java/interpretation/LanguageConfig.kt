package interpretation

/** The interpretation languages a participant speaks and listens in, under the package the presenter imports them by. */
typealias LanguageConfig = interpreter.LanguageConfig
