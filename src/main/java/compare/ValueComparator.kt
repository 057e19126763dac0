package compare

/** Tells whether a new value differs from the one held, so that an equal value is not sent again. */
class ValueComparator<T> {
    fun isChanged(old: T?, new: T?): Boolean = old != new
}
