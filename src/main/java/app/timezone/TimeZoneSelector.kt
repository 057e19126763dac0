/*
 * Exposes a single object that opens the calendar's time-zone picker dialog, given
 * currentTimezoneId, and forwards the user's choice through the optional callback.
 */
package app.timezone

import android.content.Context
import com.ss.android.lark.calendar.impl.features.calendarview.timezone.TimeZoneEnterDialog
import com.ss.android.lark.calendar.impl.features.calendarview.timezone.enterview.TimeZoneEnterView
import com.ss.android.lark.dajybz611.R
import timezoneapi.TimeZoneSelectorService

object TimeZoneSelector: TimeZoneSelectorService {
    /**
     * 展示时区选择页面
     */
    override fun showTimeZoneSelector(
        context: Context,
        currentTimezoneId: String,
        timeZoneSelectCallback: ((String) -> Unit)?
    ) {
        val timeZoneEnterDialog =
            TimeZoneEnterDialog(context, R.style.CalendarTransparentDialog, TimeZoneEnterView.Source.COMMON_TIMEZONE_SELECTOR, currentTimezoneId)
        // The callback may be null; it is wrapped in TimeZoneSelectListener and attached before
        // show, so the listener is in place by the time the user can pick.
        timeZoneEnterDialog.setTimeZoneSelectListener(
            TimeZoneSelectListener(
                timeZoneSelectCallback
            )
        )
        timeZoneEnterDialog.show()
    }

}
