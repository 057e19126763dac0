package timezonetip

import android.content.Context
import com.ss.android.lark.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Which zone an event's times show in, and the tip that gives them in the event's own zone. */
object EventTimeZoneHelper {
    class Tip(val timeZoneId: String)

    /** An existing event shows in the device's zone when that is preferred; else in the event's zone. */
    fun resolveDisplayTimeZoneId(priorShowDeviceTimeZone: Boolean, hasOriginalEvent: Boolean, eventTimeZoneId: String): String =
            if (priorShowDeviceTimeZone && hasOriginalEvent) TimeZone.getDefault().id else eventTimeZoneId

    /** A tip when a timed event shows in a zone whose offset differs from the event's zone. */
    fun getTimeZoneTip(isAllDay: Boolean, displayTimeZoneId: String, eventTimeZoneId: String, startMillis: Long, endMillis: Long): Tip? {
        if (isAllDay) return null
        val display = TimeZone.getTimeZone(displayTimeZoneId)
        val event = TimeZone.getTimeZone(eventTimeZoneId)
        return if (display.getOffset(startMillis) != event.getOffset(startMillis)) Tip(eventTimeZoneId) else null
    }

    /** "09:00 – 10:30 (GMT+09:00 Asia/Tokyo)": the times in the tip's zone. */
    fun formatTimeZoneTip(context: Context, tip: Tip, startMillis: Long, endMillis: Long, displayTimeZone: TimeZone): String? {
        val zone = TimeZone.getTimeZone(tip.timeZoneId)
        val format = SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = zone }
        val gmt = SimpleDateFormat("'GMT'XXX", Locale.US).apply { timeZone = zone }.format(Date(startMillis))
        return context.getString(R.string.calendar_time_zone_tip,
                format.format(Date(startMillis)), format.format(Date(endMillis)), "$gmt ${tip.timeZoneId}")
    }
}
