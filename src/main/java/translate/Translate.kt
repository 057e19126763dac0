package translate

/** The language messages are translated into, and whether translation is on. */
class TranslateConfig(val targetLanguage: String, val enabled: Boolean)

/** A message's translation. */
class TranslationResult(val messageId: String, val text: String)
