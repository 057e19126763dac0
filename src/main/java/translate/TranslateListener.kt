package translate

/** The chat translation listener, under the package name the chat presenter and router import it by. */
typealias TranslateListener = translation.TranslateListener
