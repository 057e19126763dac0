package meetingcore

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap

/** Whether the user is in a meeting, and the main thread that meeting updates run on. */
class MeetingManager private constructor() {
    @Volatile
    var isInMeeting = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /** One tag object a token, as the handler matches posted tasks by identity. */
    private val tokens = ConcurrentHashMap<Int, Any>()

    /**
     * Runs [task] on the main thread after [delayMillis]; with [runNowIfMain] it runs at once when
     * already there. [token] tags the posted task so a later post with the same token replaces it.
     */
    fun runOnMainThread(task: () -> Unit, delayMillis: Long, runNowIfMain: Boolean, token: Int) {
        if (runNowIfMain && delayMillis == 0L && Looper.myLooper() == Looper.getMainLooper()) {
            task()
            return
        }
        val tag = tokens.computeIfAbsent(token) { Any() }
        mainHandler.removeCallbacksAndMessages(tag)
        mainHandler.postAtTime(task, tag, android.os.SystemClock.uptimeMillis() + delayMillis)
    }

    companion object {
        private val instance = MeetingManager()

        @JvmStatic
        fun getInstance(): MeetingManager = instance
    }
}
