package hf2

/** Selects the items an update applies to. */
fun interface UpdateKey<K> {
    fun matches(key: K): Boolean
}

/** Makes the new value of an item. */
fun interface Updater<T> {
    fun update(old: T): T
}

/** Gives the patched value for one key. */
interface PatchProvider<K, V> {
    val key: K
    fun patch(old: V): V
}
