package ke2

/** Keeps listeners of one type. */
interface IListenerOwner<L> {
    fun addListener(listener: L)
    fun removeListener(listener: L)
}
