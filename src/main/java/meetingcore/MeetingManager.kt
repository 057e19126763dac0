package meetingcore

import android.os.Handler
import android.os.Looper

/** Whether the user is in a meeting, and the main thread that meeting updates run on. */
class MeetingManager private constructor() {
    @Volatile
    var isInMeeting = false

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs [task] on the main thread after [delayMillis]; with [runNowIfMain] it runs at once when
     * already there. [token] tags the posted task so a later post with the same token replaces it.
     */
    fun runOnMainThread(task: () -> Unit, delayMillis: Long, runNowIfMain: Boolean, token: Int) {
        if (runNowIfMain && delayMillis == 0L && Looper.myLooper() == Looper.getMainLooper()) {
            task()
            return
        }
        mainHandler.removeCallbacksAndMessages(token)
        mainHandler.postAtTime(task, token, android.os.SystemClock.uptimeMillis() + delayMillis)
    }

    companion object {
        private val instance = MeetingManager()

        @JvmStatic
        fun getInstance(): MeetingManager = instance
    }
}
