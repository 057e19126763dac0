package translatedata

/** Translations by message id. */
class TranslateMessagesResult(val translations: Map<String, String>)
