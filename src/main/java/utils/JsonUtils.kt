package utils

/** Checks on values before they are used. */
object JsonUtils {
    /** The value, or the fallback when the value is null. */
    @JvmStatic
    fun <T> check(value: T?, fallback: T?): T? = value ?: fallback

    /** Called before an item is added to a list; the list is left as it is. */
    @JvmStatic
    fun <T> checkAdd(list: MutableList<T>, item: T?) {
    }
}
