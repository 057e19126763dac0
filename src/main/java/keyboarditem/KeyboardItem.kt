package keyboarditem

/** One entry of the chat keyboard's plugin bar. */
open class KeyboardItem(val name: String, val title: CharSequence)
