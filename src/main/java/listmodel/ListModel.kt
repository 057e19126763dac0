package listmodel

/** A model of a list of T whose changes go to its listener L. */
interface ListModel<T, L : ListModel.Listener> {
    fun registerListener(listener: L)

    /** Told of the list's changes. */
    interface Listener
}
