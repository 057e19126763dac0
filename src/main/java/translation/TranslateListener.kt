package translation

/** Told of chat message translations. */
interface TranslateListener
