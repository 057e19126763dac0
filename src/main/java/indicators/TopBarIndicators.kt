package indicators

import android.text.format.DateUtils
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** Counts down the meeting's time limit in [view], once a second, until it is reached or stopped. */
class TimeLimitController(private val view: TextView) {
    private val handler = Handler(Looper.getMainLooper())
    private var endAt = 0L
    private val tick = object : Runnable {
        override fun run() {
            val left = (endAt - android.os.SystemClock.uptimeMillis()).coerceAtLeast(0)
            val seconds = (left + 999) / 1000
            view.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
            if (left > 0) handler.postDelayed(this, 1000)
        }
    }

    /** [maxDuration] is the limit in minutes. */
    fun start(maxDuration: Long) {
        handler.removeCallbacks(tick)
        endAt = android.os.SystemClock.uptimeMillis() + maxDuration * DateUtils.MINUTE_IN_MILLIS
        view.visibility = View.VISIBLE
        tick.run()
    }

    fun stop() {
        handler.removeCallbacks(tick)
        view.visibility = View.GONE
    }
}

/** Shows how long the meeting has been recorded. */
class RecordingController(private val view: TextView) {
    fun setTime(time: String?) {
        view.text = time
        view.visibility = if (time.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun reset() {
        view.text = ""
    }

    fun stop() {
        reset()
        view.visibility = View.GONE
    }
}

/** The network signal icon. */
class NetworkIconController(private val icon: ImageView) {
    fun show() {
        icon.visibility = View.VISIBLE
    }

    fun hide() {
        icon.visibility = View.GONE
    }

    fun signalIcon(): ImageView? = icon
}
