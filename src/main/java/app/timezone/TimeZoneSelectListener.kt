package app.timezone

import com.ss.android.lark.calendar.impl.features.calendarview.timezone.TimeZoneEnterDialog

/** Hands the chosen zone id to the callback, if there is one. */
class TimeZoneSelectListener(private val callback: ((String) -> Unit)?) : TimeZoneEnterDialog.OnTimeZoneSelectListener {
    override fun onTimeZoneSelected(timeZoneId: String) {
        callback?.invoke(timeZoneId)
    }
}
