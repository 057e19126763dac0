package keyboardevent

/** A source of keyboard events that takes a listener. */
interface KeyboardEventSource<L> {
    fun setCallback(callback: L)
}
