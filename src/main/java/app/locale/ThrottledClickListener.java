/*
 * Abstract click guard that calls onThrottledClick only when at least the minimum interval of 200
 * ms has passed since the previous attempt.
 */
package app.locale;

import android.os.SystemClock;
import android.view.View;

import com.ss.android.lark.log.Log;

import chatlog.ChatLogger;

public abstract class ThrottledClickListener {
    private static final long DEFAULT_MIN_INTERVAL = 200L;

    private long minIntervalMillis = DEFAULT_MIN_INTERVAL;
    /**
     * Starting at minus the interval lets the very first click pass, since uptime is never
     * negative.
     */
    private long lastClickTime = -DEFAULT_MIN_INTERVAL;

    public abstract void onThrottledClick(View v);

    public boolean performThrottledClick(View v) {
        long now = SystemClock.uptimeMillis();
        long elapsedTime = now - lastClickTime;
        // The time is stored even for rejected clicks, so rapid taps keep the listener blocked.
        // Taps at 1000, 1150 and 1300 ms pass only the first, because 1300 − 1150 = 150 < 200.
        lastClickTime = now;

        if (elapsedTime < minIntervalMillis) {
            ChatLogger.trace("modules/biz/core/setting/", "OnThrottleClickListener", "33");
            Log.i("OnLimitingListener", "elapsedTime is short than LENGTH_SHORT");
            return false;
        }

        onThrottledClick(v);
        return true;
    }
}
