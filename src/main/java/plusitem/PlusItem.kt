package plusitem

/** An entry of the keyboard's plus panel. */
open class PlusItem(val title: CharSequence)
