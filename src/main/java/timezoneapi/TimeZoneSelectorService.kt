package timezoneapi

import android.content.Context

/** Lets the user choose a time zone; the callback gets its id. */
interface TimeZoneSelectorService {
    fun showTimeZoneSelector(context: Context, currentTimezoneId: String, timeZoneSelectCallback: ((String) -> Unit)?)
}
