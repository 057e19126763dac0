/*
 * Edits an existing event when opened with EVENT_ID, and otherwise creates one from START, END and
 * ATTENDEES. onCreate builds a TimeData, creates EventTimePresenterImpl to hold the time state and
 * EventTimeViewImpl for the widgets, and makes this activity the view delegate. Each delegate
 * method first changes the presenter, then calls changed() to update the error tip and redraw the
 * time views. onSave refuses an end before the start, otherwise writes the event through
 * CalendarServer.saveEvent and finishes.
 */
package com.ss.android.lark.calendar.impl.features.events.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.vc.tabdetail.TabDetailActivity
import com.bytedance.lark.rustclient.api.RustClient
import com.bytedance.lark.sdk.CalendarServer
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment.EventTimePresenterImpl
import com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment.EventTimeViewDelegate
import com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment.EventTimeViewImpl
import com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment.TimeData
import com.ss.android.lark.calendar.impl.features.preempt.PreemptActivity
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventCreator
import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import java.util.TimeZone

/** The event editor: a new event, or one of the user's events, with its time editing. */
class EventEditActivity : FragmentActivity(), EventTimeViewDelegate {
    /**
     * Assigned once in onCreate; only this class may replace it.
     */
    lateinit var timePresenter: EventTimePresenterImpl
        private set
    private lateinit var timeView: EventTimeViewImpl
    private var event: CalendarEvent? = null
    /**
     * Read from the session on every access, not cached.
     */
    private val userId get() = SignInStandIn.get().session.userId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_edit_activity)
        // An id that CalendarServer cannot find leaves event null, so the screen falls back to
        // new-event mode.
        event = intent.getStringExtra(EVENT_ID)?.let { CalendarServer.getEvent(userId, it) }
        // An existing event supplies its own times, zone and all-day flag. A new one uses the
        // extras, which default to 0, plus the device zone, with each attendee id resolved.
        val data = event?.let { TimeData(it.startTime, it.endTime, it.timeZoneId, it.isAllDay, it) }
                ?: TimeData(intent.getLongExtra(START, 0), intent.getLongExtra(END, 0), TimeZone.getDefault().id,
                        filterDisplayAttendeeList = intent.getStringArrayListExtra(ATTENDEES).orEmpty()
                                .mapTo(ArrayList()) { CalendarServer.getAttendee(it) })
        findViewById<EditText>(R.id.event_title).setText(event?.title ?: "")
        // The event of a meeting that has ended opens the meeting's detail.
        event?.meetingId?.takeIf { RustClient().getMeeting(it)?.participants?.isEmpty() == true }?.let { meetingId ->
            findViewById<View>(R.id.event_meeting_detail).apply { visibility = View.VISIBLE }
                .setOnClickListener { startActivity(TabDetailActivity.intent(this, meetingId)) }
        }
        // Depends only on event, so it may run before the presenter exists.
        showPreemptEntry()
        // The presenter is created before the view, because setViewData hands its model to the
        // view, and showAllDayToggle and changed() read that model.
        timePresenter = EventTimePresenterImpl(data, true)
        timePresenter.create()
        timeView = EventTimeViewImpl(this)
        // Wires the widget clicks to this activity; it must come before the first refresh.
        timeView.setViewDelegate(this)
        timeView.setViewData(timePresenter.getViewData())
        timeView.showAllDayToggle()
        // First render, including the error tip if the initial end is already before the start.
        changed()
    }

    /** The seize entry of the event's first room that someone else's event holds now. */
    private fun showPreemptEntry() {
        val now = System.currentTimeMillis() / 1000
        // A room qualifies when one of its events is under way now and CalendarServer.getEvent
        // cannot find it for this user. Without an event or such a room, the button stays hidden.
        val room = event?.rooms?.firstOrNull { room ->
            CalendarServer.getRoomEvents(room.roomId).any { it.startTime <= now && now < it.endTime && CalendarServer.getEvent(userId, it.id) == null }
        } ?: return
        findViewById<Button>(R.id.event_room_preempt).apply {
            text = getString(R.string.calendar_preempt_room, room.name)
            visibility = View.VISIBLE
            setOnClickListener {
                startActivity(Intent(this@EventEditActivity, PreemptActivity::class.java).putExtra(PreemptActivity.ROOM_ID, room.roomId))
            }
        }
    }

    private fun changed() {
        // The error tip is recomputed after every change, so it appears and disappears with the
        // times.
        if (timePresenter.isEndBeforeStart()) timeView.showErrorTip() else timeView.hideErrorTip()
        timeView.refreshTimeViews()
    }

    override fun onTimeClicked(isStart: Boolean) {
        timePresenter.setStartTimeChosen(isStart)
        if (isStart) timeView.showStartTimePicker() else timeView.showEndTimePicker()
    }

    override fun onTimeSet(hourOfDay: Int, minute: Int) {
        // Changes whichever calendar onTimeClicked chose last, directly on the presenter's
        // CalendarDate; recalculateDuration is then run because the start or end has moved.
        val date = if (timePresenter.isStartTimeChosen()) timePresenter.getStartCalendar() else timePresenter.getEndCalendar()
        date.hour = hourOfDay
        date.minute = minute
        timePresenter.recalculateDuration()
        changed()
    }

    override fun onDateSet(year: Int, month: Int, monthDay: Int) {
        // The duration is read before the start moves, so the end keeps it. For example,
        // 10:00–11:30 holds 5400 s, and the new end is the new start plus 5400.
        val duration = timePresenter.getDurationInSeconds()
        timePresenter.getStartCalendar().apply { this.year = year; this.month = month; this.monthDay = monthDay }
        timePresenter.getEndCalendar().timeInSeconds = timePresenter.getStartCalendar().timeInSeconds + duration
        timePresenter.applyTimesToAllDay()
        changed()
    }

    override fun onAllDayChanged(isAllDay: Boolean) {
        // An unchanged value is ignored. refreshTimeViews sets the checkbox, which fires this
        // listener again; the guard stops that call from redoing the switch.
        if (isAllDay == timePresenter.isAllDay()) return
        timePresenter.setAllDay(isAllDay)
        if (isAllDay) {
            timePresenter.applyTimesToAllDay()
            timeView.showAllDayLayout()
        } else {
            timePresenter.applyAllDayToTimes()
            timeView.hideAllDayLayout()
        }
        changed()
    }

    override fun onTimeZoneClicked() = timeView.showTimeZonePicker()

    override fun onTimeZoneChanged(timeZoneId: String) {
        timePresenter.setTimeZoneId(timeZoneId)
        // The zone id is stored first, then the calendars are rebound to it.
        timePresenter.rebindCalendarsToTimeZone()
        changed()
    }

    /** Saves the event unless it ends before it starts. */
    override fun onSave() {
        // Nothing is saved while the end is before the start; only the tip is shown.
        if (timePresenter.isEndBeforeStart()) {
            timeView.showErrorTip()
            return
        }
        val allDay = timePresenter.isAllDay()
        // All-day events are saved from the presenter's separate all-day calendars.
        val start = if (allDay) timePresenter.getAllDayStartCalendar() else timePresenter.getStartCalendar()
        val end = if (allDay) timePresenter.getAllDayEndCalendar() else timePresenter.getEndCalendar()
        val timeData = timePresenter.getTimeData()
        // A new event gets an empty id and the user as both creator fields. An existing event
        // keeps its id, meeting id and creator.
        CalendarServer.saveEvent(userId, CalendarEvent(event?.id ?: "", findViewById<EditText>(R.id.event_title).text.toString(),
                start.timeInSeconds, end.timeInSeconds, timePresenter.getEventTimeZoneId(), allDay,
                timeData.filterDisplayAttendeeList, timePresenter.getChosenMeetingRooms(), event?.meetingId,
                event?.creator ?: CalendarEventCreator(userId, userId)))
        timeView.finishPage()
    }

    companion object {
        const val EVENT_ID = "event_id"
        const val START = "start_time"
        const val END = "end_time"
        const val ATTENDEES = "attendee_ids"

        fun startEditEvent(context: Context, eventId: String) =
                context.startActivity(Intent(context, EventEditActivity::class.java).putExtra(EVENT_ID, eventId))

        /** A new event over the slot and attendees chosen in arrange time. */
        fun startCreateEvent(context: Context, startTime: Long, endTime: Long, attendeeIds: ArrayList<String>, chatId: String,
                             chatterIds: ArrayList<String>, requestId: Int, chatType: String, attendeeNum: Int, scheduleConflictNum: Int) =
                context.startActivity(Intent(context, EventEditActivity::class.java).putExtra(START, startTime).putExtra(END, endTime)
                        .putStringArrayListExtra(ATTENDEES, attendeeIds))
    }
}
