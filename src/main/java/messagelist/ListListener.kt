package messagelist

/** Low-level listener of the message list's data. */
interface ListListener {
    fun onListUpdated(size: Int)
}
