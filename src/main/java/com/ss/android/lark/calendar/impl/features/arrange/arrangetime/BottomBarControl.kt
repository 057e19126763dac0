/*
 * Acts as the presenter between an ArrangeTimeContent view and an ArrangeTimeModel. The model
 * defaults to ArrangeTimeModelImpl built from the launch parameters. create() registers this
 * object as delegate of both before the view is built. From then on, view callbacks are mostly
 * forwarded to the model, and each onModelUpdated call pushes the whole model state back to the
 * view. Actions that leave the screen go through Callback: the member picker, whose result comes
 * back through onActivityResult under REQUEST_MEMBERS, event creation and closing. destroy() tears
 * down the model first, then the view.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import android.app.Activity
import android.content.Context
import android.content.Intent
import attendeetime.AttendeeTimeData
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import dependency.CalendarDependencyHolder
import java.util.TimeZone

/** The arrange-time presenter: keeps the view in step with the model and hands creation to the host. */
class BottomBarControl(
    private val params: BottomBarViewControl,
    private val view: ArrangeTimeContent,
    private val callback: Callback,
    private val model: ArrangeTimeModel = ArrangeTimeModelImpl(params)
) : ArrangeTimeView.ArrangeTimeViewDelegate, ArrangeTimeModel.ModelDelegate {

    interface Callback {
        fun onClose()
        /**
         * onActivityResult only accepts member ids whose request code equals REQUEST_MEMBERS, the
         * code passed here.
         */
        fun onSelectGroupMembers(chatId: String, selectChatterIds: ArrayList<String>, requestId: Int)
        fun getContext(): Context?
        fun onSetResult(resultCode: Int, data: Intent)
        fun onCreateEvent(requestId: Int, chatType: String, attendeeNum: Int, scheduleConflictNum: Int)
    }

    fun create() {
        // Both delegates are set before view.create, so any delegate call made while the view is
        // created already reaches this presenter.
        model.setModelDelegate(this)
        view.setViewDelegate(this)
        view.showLoading()
        view.create()
    }

    fun destroy() {
        model.destroy()
        view.destroy()
    }

    fun onResume() = view.onResume()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled pick, another request code or a missing extra leaves the selection as it is;
        // an empty list still replaces it.
        val ids = data?.getStringArrayListExtra(CalendarDependencyHolder.EXTRA_CHATTER_IDS)
        if (requestCode == REQUEST_MEMBERS && resultCode == Activity.RESULT_OK && ids != null) model.setSelectedChatterIds(ids)
    }

    override fun onModelUpdated() {
        // Until the model reports loaded, only the loading state is shown and nothing else is read
        // from the model.
        if (!model.isLoaded()) return view.showLoading()
        view.showContent()
        view.showTimeZone(model.getViewTimeZoneId())
        view.showDateRange(model.getStartTime(), model.getEndTime(), model.getViewTimeZone())
        view.showViewDate(model.getStartTime(), model.getViewTimeZoneId())
        view.showAttendeeList(model.getAttendeeList())
        view.showAttendeeTime(AttendeeTimeData(model.getAttendeeTimeZones()))
        view.showPrivateCalendars(model.getAttendeePrivateCalendars())
        val busy = model.getBusyCalendarIds()
        val out = model.getOutWorkHourCalendarIds()
        // Splits the ids into three disjoint lists: busy only, outside work hours only, and both.
        // For example, busy [a, b] and out [b, c] give both [b], busy-only [a] and out-only [c].
        val both = busy.filterTo(ArrayList()) { it in out }
        view.showCalendarStatus(busy.filterTo(ArrayList()) { it !in both }, out.filterTo(ArrayList()) { it !in both }, both)
        // The work-hour tip is shown whenever at least one calendar is outside work hours.
        if (out.isEmpty()) view.dismissWorkHourTip() else view.showWorkHourTip()
        // With no attendees, the empty state replaces the conflict line, and the conflict unit is
        // not requested at all.
        if (!model.hasAttendees()) {
            view.showEmpty()
            view.dismissConflict()
        } else {
            view.showConflict(model.getConflictUnit())
        }
    }

    override fun onFirstLoad() = model.create()
    override fun onWorkHourRangeChanged(startDayMinutes: Int, endDayMinutes: Int) = model.setWorkHourRange(startDayMinutes, endDayMinutes)
    override val startDate: CalendarDate get() = model.getStartDate()
    override val endDate: CalendarDate get() = model.getEndDate()
    override fun isAllAttendeesLoaded() = model.isLoaded()
    override fun isAllDayEnabled() = model.isAllDayEnabled()
    override fun getSourceType() = model.getSource()
    override fun onDateSelected(selectDate: CalendarDate) = model.setSelectDate(selectDate)
    override fun setFetchFreeBusy(shouldFetchFreeBusy: Boolean) {
        // A false argument does nothing; it never cancels a refresh.
        if (shouldFetchFreeBusy) model.refreshData()
    }

    override fun getAttendeeTimeData() = AttendeeTimeData(model.getAttendeeTimeZones())
    override fun getViewTimeZone(): TimeZone = model.getViewTimeZone()
    /**
     * daylight=false asks for the standard-time short name, so the label does not switch with
     * daylight saving.
     */
    override fun getTimeZoneLabel(): String = model.getViewTimeZone().getDisplayName(false, TimeZone.SHORT)
    override fun onTimeZoneChanged(timeZoneId: String, changeUtcSeconds: Boolean) = model.setTimeZone(timeZoneId, changeUtcSeconds)
    override fun onRetry() = model.refreshData()
    override fun onClickConflict() = model.refreshData()

    /** Adds the typed user; with nothing typed in a chat, opens the chat's member picker. */
    override fun onClickAddAttendee() {
        val typed = view.takeTypedAttendee()
        when {
            // The typed entry is removed and then appended, so it ends up last and is not listed
            // twice. For example, ids [a, b, c] with b typed give [a, c, b].
            typed.isNotEmpty() -> model.setSelectedChatterIds(ArrayList(model.getChatterIds() - typed + typed))
            // With nothing typed and no chat id, the click does nothing.
            model.getChatId().isNotEmpty() -> callback.onSelectGroupMembers(model.getChatId(), model.getChatterIds(), REQUEST_MEMBERS)
        }
    }

    override fun onAttendeeRemoved(index: Int) = model.removeAttendeeAt(index)
    override fun onDone() = callback.onClose()
    override fun onSave() {
        // A chat with no id counts as "single". The conflict count passed on is the number of busy
        // calendar ids, and the screen closes right after the hand-off.
        callback.onCreateEvent(REQUEST_CREATE, if (model.getChatId().isEmpty()) "single" else "group",
                model.getAttendeeList().size, model.getBusyCalendarIds().size)
        callback.onClose()
    }

    companion object {
        /**
         * The two request codes let results for member picking and event creation be told apart.
         */
        const val REQUEST_MEMBERS = 1801
        const val REQUEST_CREATE = 1802
    }
}
