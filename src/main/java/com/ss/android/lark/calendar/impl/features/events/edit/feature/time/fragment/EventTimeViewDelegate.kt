/*
 * Lists the callbacks EventTimeViewImpl raises from its widgets and pickers; EventEditActivity
 * implements them to drive the presenter.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment

/** The user's actions on the event-time views. */
interface EventTimeViewDelegate {
    fun onTimeClicked(isStart: Boolean)
    fun onTimeSet(hourOfDay: Int, minute: Int)
    fun onDateSet(year: Int, month: Int, monthDay: Int)
    fun onAllDayChanged(isAllDay: Boolean)
    fun onTimeZoneClicked()
    fun onTimeZoneChanged(timeZoneId: String)
    fun onSave()
}
