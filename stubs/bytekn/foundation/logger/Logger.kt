// Stand-in for the logging SDK: writes to android.util.Log.
package bytekn.foundation.logger

import android.util.Log

object Logger {
    fun e(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }
}
