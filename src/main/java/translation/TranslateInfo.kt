package translation

/** A chat's translation setting: whether it translates and into which language. */
class TranslateInfo(val enabled: Boolean, val targetLanguage: String)
