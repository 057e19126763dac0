/*
 * Turns values into JSON with one shared default Gson.
 */
package jsonutil

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun toJson(value: Any?): String = gson.toJson(value)
}
