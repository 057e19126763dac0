package app.bridge

import org.json.JSONObject

object JsonUtils {
    /** Puts the value under the key and gives the object back; a null value keeps the key, as JSON null. */
    @JvmStatic
    fun put(json: JSONObject, key: String, value: Any?): JSONObject = json.put(key, value ?: JSONObject.NULL)
}
