package logtrace

import android.util.Log

/** Marks where in the code an event passed, as module path, class and line. */
object ChatLogger {
    @JvmStatic
    fun recordLocation(modulePath: String, className: String, line: String) {
        Log.d("ChatLogger", "$modulePath$className:$line")
    }

    @JvmStatic
    fun markLocation(modulePath: String, className: String, line: String) = recordLocation(modulePath, className, line)
}
