package com.ss.android.lark.openapi.move

import android.content.Context
import org.json.JSONObject

/** The web container's JS API injector: the page's calls go to the handler registered under the API's name. */
open class MvpPresenterBase {
    fun interface Callback {
        fun onResult(result: JSONObject)
    }

    /** A JS API: answers a call with the page's context and the call's parameters. */
    interface JsProtocol {
        fun handle(context: Context, params: JSONObject, callback: Callback)
    }

    private val handlers = LinkedHashMap<String, JsProtocol>()

    fun registerHandler(name: String, handler: JsProtocol) {
        handlers[name] = handler
    }

    /** Calls the API; an API with no handler answers errorCode 404. */
    fun call(context: Context, name: String, params: JSONObject, callback: Callback) {
        val handler = handlers[name]
        if (handler == null) {
            callback.onResult(JSONObject().put("errorCode", 404).put("errorMessage", "no api $name"))
        } else {
            handler.handle(context, params, callback)
        }
    }
}
