package logger

import android.util.Log

/** Marks where in the code an event passed, as module path, class and line. */
object ChatLogger {
    @JvmStatic
    fun d(modulePath: String, className: String, line: String) {
        Log.d("ChatLogger", "$modulePath$className:$line")
    }
}
