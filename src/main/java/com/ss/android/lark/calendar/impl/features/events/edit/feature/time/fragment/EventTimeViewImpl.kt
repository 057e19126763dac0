/*
 * Binds the event editor's time widgets, which it finds by id in the activity's layout.
 * setViewDelegate wires clicks to the delegate, and setViewData supplies the model that
 * refreshTimeViews and the pickers read. Both are lateinit, so each must be called before any
 * refresh or picker. Picker results are never written to the model here; they all go back through
 * the delegate, which updates the presenter and asks for a refresh.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.text.format.DateUtils
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import app.timezone.TimeZoneSelector
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import timezoneapi.TimeZoneSelectorService
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The event editor's time views: start, end, all day, duration, time zone, its tip and rows. */
class EventTimeViewImpl(private val activity: Activity) : EventTimeView {
    private lateinit var delegate: EventTimeViewDelegate
    private lateinit var model: EventTimeModel
    /**
     * The TimeZoneSelector object serves as the time zone selector service.
     */
    private val timeZoneSelector: TimeZoneSelectorService = TimeZoneSelector
    /**
     * Holds only the most recent conflict or repeat dialog, which is the one dismissConflictDialog
     * closes.
     */
    private var dialog: AlertDialog? = null

    /**
     * Views are looked up again on every call; nothing is cached.
     */
    private fun text(id: Int): TextView = activity.findViewById(id)

    override fun setViewDelegate(delegate: EventTimeViewDelegate) {
        this.delegate = delegate
        text(R.id.event_time_start).setOnClickListener { delegate.onTimeClicked(true) }
        text(R.id.event_time_end).setOnClickListener { delegate.onTimeClicked(false) }
        text(R.id.event_time_date).setOnClickListener { showDatePicker() }
        text(R.id.event_time_zone).setOnClickListener { delegate.onTimeZoneClicked() }
        // Fires on user taps and also when refreshTimeViews sets isChecked to a different value.
        activity.findViewById<CheckBox>(R.id.event_time_all_day).setOnCheckedChangeListener { _, checked -> delegate.onAllDayChanged(checked) }
        activity.findViewById<View>(R.id.event_save).setOnClickListener { delegate.onSave() }
    }

    override fun setViewData(viewData: EventTimeModel) {
        model = viewData
    }

    override fun getContext(): Context? = activity

    /**
     * By default formats in the date's own zone, so the text matches the wall-clock fields the
     * presenter holds.
     */
    private fun format(date: CalendarDate, pattern: String, zone: TimeZone = date.timeZone): String =
            SimpleDateFormat(pattern, Locale.US).apply { timeZone = zone }.format(Date(date.timeInMilliSeconds))

    override fun refreshTimeViews() {
        val allDay = model.isAllDay()
        val start = if (allDay) model.getAllDayStartCalendar() else model.getStartCalendar()
        val end = if (allDay) model.getAllDayEndCalendar() else model.getEndCalendar()
        text(R.id.event_time_date).text = format(start, "yyyy-MM-dd")
        text(R.id.event_time_start).text = if (allDay) "" else format(start, "HH:mm")
        // In all-day mode the end field shows a date instead of a time.
        text(R.id.event_time_end).text = if (allDay) format(end, "yyyy-MM-dd") else format(end, "HH:mm")
        activity.findViewById<CheckBox>(R.id.event_time_all_day).isChecked = allDay
        // One millisecond is added in all-day mode. For example, an end at 23:59:59.999 after a
        // start at 00:00 then gives 86,400,000 ms, which is 1440 minutes, not 1439.
        val minutes = (end.timeInMilliSeconds - start.timeInMilliSeconds + if (allDay) 1 else 0) / DateUtils.MINUTE_IN_MILLIS
        // Splits the minutes into hours and the remainder: 90 gives 1 and 30.
        text(R.id.event_time_duration).text = activity.getString(R.string.calendar_duration, minutes / 60, minutes % 60)
        updateTimeZoneDisplay()
        val rows = activity.findViewById<LinearLayout>(R.id.event_time_zone_rows)
        // The rows are rebuilt from scratch, each formatting its start and end in that row's own
        // zone.
        rows.removeAllViews()
        for (item in model.getTimeDisplayItems()) {
            val zone = TimeZone.getTimeZone(item.timeZoneId)
            // The user's own row shows the "me" string; any other row joins its attendees' names.
            val who = if (item.isSelf) activity.getString(R.string.calendar_me) else item.attendees.joinToString { it.name }
            val times = SimpleDateFormat("HH:mm", Locale.US).apply { timeZone = zone }
            rows.addView(TextView(activity).apply {
                text = activity.getString(R.string.calendar_zone_row, who, item.timeZoneId,
                        times.format(Date(item.startMillis)), times.format(Date(item.endMillis)))
            })
        }
        // The hint is shown only when the model returns a non-null description.
        if (model.getTimeDescription(activity) != null) showTimeZoneHint() else hideTimeZoneHint()
    }

    override fun showTimeZonePicker() =
            timeZoneSelector.showTimeZoneSelector(activity, model.getResolvedTimeZoneId()) { delegate.onTimeZoneChanged(it) }

    override fun showTimeZoneHint() {
        text(R.id.event_time_zone_tip).text = model.getTimeDescription(activity)
        text(R.id.event_time_zone_tip).visibility = View.VISIBLE
    }

    override fun hideTimeZoneHint() {
        text(R.id.event_time_zone_tip).visibility = View.GONE
    }

    override fun showAllDayLayout() {
        // All-day mode hides only the start-time text; the date and end stay visible.
        text(R.id.event_time_start).visibility = View.GONE
    }

    override fun hideAllDayLayout() {
        text(R.id.event_time_start).visibility = View.VISIBLE
    }

    override fun showAllDayToggle() {
        activity.findViewById<View>(R.id.event_time_all_day).visibility = if (model.isAllDayEnabled()) View.VISIBLE else View.GONE
    }

    override fun showDatePicker() {
        val start = model.getStartCalendar()
        // Opens on the start's date; the month is zero-based in both Calendar and the picker.
        DatePickerDialog(activity, { _, y, m, d -> delegate.onDateSet(y, m, d) }, start.year, start.month, start.monthDay).show()
    }

    private fun showTimePicker(date: CalendarDate) =
            TimePickerDialog(activity, { _, h, m -> delegate.onTimeSet(h, m) }, date.hour, date.minute, true).show()

    override fun showStartTimePicker() = showTimePicker(model.getStartCalendar())

    override fun showEndTimePicker() = showTimePicker(model.getEndCalendar())

    override fun showErrorTip() {
        text(R.id.event_time_error).visibility = View.VISIBLE
    }

    override fun hideErrorTip() {
        text(R.id.event_time_error).visibility = View.GONE
    }

    override fun showConflictDialog() {
        dialog = AlertDialog.Builder(activity).setMessage(R.string.calendar_conflict).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun dismissConflictDialog() {
        // Does nothing when no dialog has been shown yet.
        dialog?.dismiss()
    }

    override fun finishPage() = activity.finish()

    override fun showRepeatDialog() {
        dialog = AlertDialog.Builder(activity).setMessage(R.string.calendar_repeat_none).setPositiveButton(android.R.string.ok, null).show()
    }

    override fun updateTimeZoneDisplay() {
        text(R.id.event_time_zone).text = model.getResolvedTimeZoneId()
    }
}
