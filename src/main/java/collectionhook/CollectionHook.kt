package collectionhook

/** Runs before an element is added to a list; the app adds no check of its own here. */
object CollectionHook {
    @JvmStatic
    fun beforeAdd(list: MutableList<*>, element: Any?) = Unit
}
