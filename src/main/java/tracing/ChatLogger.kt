package tracing

import com.ss.android.lark.log.Log

/** Chat module logger: writes the module path, tag and code to the log. */
object ChatLogger {
    @JvmStatic
    fun d(module: String, tag: String, code: String) {
        Log.i(tag, "$module#$code")
    }

    @JvmStatic
    fun trace(module: String, tag: String, code: String) = d(module, tag, code)

    @JvmStatic
    fun TRACKED_TAG(module: String, tag: String, code: String) = d(module, tag, code)

    @JvmStatic
    fun record(module: String, tag: String, code: String) = d(module, tag, code)
}
