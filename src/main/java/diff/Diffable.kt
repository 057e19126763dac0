package diff

/** An item that a list diff compares by identity and by content. */
interface Diffable<T> {
    fun isItemSame(diffable: T): Boolean
    fun isContentSame(diffable: T): Boolean
}
