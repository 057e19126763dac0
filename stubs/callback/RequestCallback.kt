// Stand-in for the native SDK's request layer: the callback a request reports to, its error, and
// the defaults for error handling.
package callback

import android.os.Handler
import android.os.Looper

class ApiError(val code: Int, val message: String?)

interface RequestCallback<T> {
    fun onSuccess(data: T?)
    fun onError(error: ApiError) {}
    fun getExecutor(): Handler? = RequestCallbackDefaults.getExecutor(this)
    fun onErrorActionInvoked(error: ApiError?) = RequestCallbackDefaults.onErrorActionInvoked(this, error)
    fun onErrorPopShown(error: ApiError?) = RequestCallbackDefaults.onErrorPopShown(this, error)
}

object RequestCallbackDefaults {
    /** Callbacks run on the main thread. */
    @JvmStatic
    fun getExecutor(callback: RequestCallback<*>): Handler = Handler(Looper.getMainLooper())

    /** The SDK takes no action of its own on an error. */
    @JvmStatic
    fun onErrorActionInvoked(callback: RequestCallback<*>, error: ApiError?) {
    }

    @JvmStatic
    fun onErrorPopShown(callback: RequestCallback<*>, error: ApiError?) {
    }
}
