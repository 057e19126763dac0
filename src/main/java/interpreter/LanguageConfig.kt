package interpreter

/** The interpretation languages a participant speaks and listens in. */
interface LanguageConfig
