package utils

/** Checks on values before they are used. */
object JsonUtils {
    /** The value, or the fallback when the value is null. */
    @JvmStatic
    fun <T> check(value: T?, fallback: T?): T? = value ?: fallback
}
