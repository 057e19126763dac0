/*
 * Exercises the calendar's event screens against CalendarServer. The tests cover editing an
 * event's times, zone and all-day flag, starting an event's meeting from the calendar prompt, and
 * seizing a booked room from an event. Each test runs with Shanghai as the default zone, user 101
 * signed in, a cleared server and attendee 202 registered, and Taps.closeApp runs afterwards.
 * Event screens are reached by tapping the calendar row tagged with the event id, then building
 * the editor from the intent the calendar started.
 */
package com.ss.android.lark.calendar.impl.features.calendars

import android.app.AlertDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bytedance.lark.sdk.CalendarServer
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditActivity
import com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment.TimeData
import com.ss.android.lark.calendar.impl.features.preempt.PreemptActivity
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventAttendee
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventCreator
import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Taps
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class CalendarTest {
    @After
    fun close() = Taps.closeApp()

    private val bob = UserAttendeeBaseInfo("202", "Bob", "Asia/Tokyo")

    @Before
    fun signIn() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")))
        CalendarServer.clear()
        CalendarServer.putAttendee(bob)
    }

    private fun openFromCalendar(eventId: String): EventEditActivity {
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        // Event rows are found by their tag, which is the id that saveEvent returned.
        calendar.findViewById<LinearLayout>(R.id.calendar_events).findViewWithTag<View>(eventId).performClick()
        return Robolectric.buildActivity(EventEditActivity::class.java, shadowOf(calendar).nextStartedActivity).setup().get()
    }

    /**
     * Sets a time through the TimePickerDialog that the view opens. The positive button is what
     * applies the hour and minute to the editor.
     */
    private fun EventEditActivity.pickTime(viewId: Int, hour: Int, minute: Int) {
        findViewById<View>(viewId).performClick()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun eventTimeEditingAndTimeZonePicker() {
        // 2026-12-17 09:00-10:30 in Shanghai
        val event = CalendarServer.saveEvent("101", CalendarEvent("", "Review", 1797469200, 1797474600, "Asia/Shanghai",
                attendees = arrayListOf(bob)))
        val editor = openFromCalendar(event.id)
        // The stored span is 1797474600 − 1797469200 = 5400 seconds, an hour and a half.
        assertEquals(5400, editor.timePresenter.getDurationInSeconds())
        val rows = editor.findViewById<LinearLayout>(R.id.event_time_zone_rows)
        assertEquals("Me · Asia/Shanghai 09:00–10:30", (rows.getChildAt(0) as TextView).text.toString())
        // Each attendee row shows the span in that attendee's zone. Tokyo is an hour ahead of
        // Shanghai, so 09:00–10:30 reads 10:00–11:30.
        assertEquals("Bob · Asia/Tokyo 10:00–11:30", (rows.getChildAt(1) as TextView).text.toString())

        // An end at 08:00 falls before the 09:00 start. This shows the error, and saving is then
        // refused, so the editor stays open.
        editor.pickTime(R.id.event_time_end, 8, 0)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.event_time_error).visibility)
        editor.findViewById<View>(R.id.event_save).performClick()
        assertFalse(editor.isFinishing)
        editor.pickTime(R.id.event_time_end, 11, 0)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.event_time_error).visibility)
        // With the end at 11:00 the span becomes 09:00–11:00, which is 7200 seconds.
        assertEquals(7200, editor.timePresenter.getDurationInSeconds())

        editor.findViewById<View>(R.id.event_time_zone).performClick()
        val zones = (ShadowDialog.getLatestDialog() as Dialog).findViewById<ListView>(android.R.id.list)
        zones.performItemClick(null, TimeZone.getAvailableIDs().indexOf("Asia/Tokyo"), 0)
        assertEquals("Asia/Tokyo", editor.findViewById<TextView>(R.id.event_time_zone).text.toString())

        editor.findViewById<View>(R.id.event_time_all_day).performClick()
        // Turning on all-day hides the start time field.
        assertEquals(View.GONE, editor.findViewById<View>(R.id.event_time_start).visibility)
        editor.findViewById<View>(R.id.event_save).performClick()
        // A valid save finishes the editor and writes the all-day flag, the new zone and the
        // unchanged attendees back to the server.
        assertTrue(editor.isFinishing)
        val saved = CalendarServer.getEvent("101", event.id)
        assertTrue(saved.isAllDay)
        assertEquals("Asia/Tokyo", saved.timeZoneId)
        assertEquals(listOf("202"), saved.attendees.map { it.userId })
        val applied = TimeData(1797469200, 1797474600, "Asia/Shanghai")
        editor.timePresenter.setTimeData(applied)
        // assertSame shows that getTimeData returns the very instance passed to setTimeData.
        assertSame(applied, editor.timePresenter.getTimeData())
    }

    @Test
    fun startPromptStartsTheEventsMeeting() {
        val meeting = MeetingServer.createMeeting(VideoChat.Type.MEET, "Standup", listOf(Participant(ByteviewUser("101"))))
        val now = System.currentTimeMillis() / 1000
        // The event began 300 seconds ago and runs 1500 seconds more, so the calendar shows its
        // start prompt. meetingId ties the event to the meeting just created.
        CalendarServer.saveEvent("101", CalendarEvent("", "Standup", now - 300, now + 1500, "Asia/Shanghai", meetingId = meeting.id))
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        assertEquals("Standup is starting", calendar.findViewById<TextView>(R.id.calendar_prompt_text).text.toString())

        calendar.findViewById<View>(R.id.calendar_prompt_start).performClick()
        // The meeting start is posted to the main looper, so the looper is idled before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(calendar).nextStartedActivity
        assertEquals(InMeetingActivity::class.java.name, started.component!!.className)
        // Only the extra keys are compared, against an intent that InMeetingActivity.intent builds
        // for the same meeting.
        assertEquals(InMeetingActivity.intent(calendar, meeting.id).extras!!.keySet(), started.extras!!.keySet())
    }

    @Test
    fun preemptFromTheEventsRoomShowsRoomAndBookerAndSeizesIt() {
        val room = CalendarEventAttendee("r1", "Room 1")
        CalendarServer.putRoom(room)
        val now = System.currentTimeMillis() / 1000
        // User 202's event holds the room from 600 seconds ago to 3000 seconds ahead, so the room
        // is booked now.
        CalendarServer.saveEvent("202", CalendarEvent("", "Design review", now - 600, now + 3000, "Asia/Shanghai",
                rooms = arrayListOf(room), creator = CalendarEventCreator("202", "Bob")))
        // User 101's own event books the same room two hours later, and its editor offers to seize
        // the room.
        val mine = CalendarServer.saveEvent("101", CalendarEvent("", "Standup", now + 7200, now + 9000, "Asia/Shanghai",
                rooms = arrayListOf(room), creator = CalendarEventCreator("101", "Me")))
        val calendar = Taps.tab(Taps.startApp(UserSession("101", TenantInfo("t1", "Acme"))), "calendar", CalendarActivity::class.java)
        val editor = Taps.tap(calendar, calendar.findViewById<View>(R.id.calendar_events).findViewWithTag(mine.id), EventEditActivity::class.java)
        assertEquals("Seize Room 1", editor.findViewById<TextView>(R.id.event_room_preempt).text.toString())
        val prompt = Taps.tap(editor, R.id.event_room_preempt, PreemptActivity::class.java)
        assertEquals("Room 1", prompt.findViewById<TextView>(R.id.preempt_room).text.toString())
        assertEquals("Booked by Bob", prompt.findViewById<TextView>(R.id.preempt_booker).text.toString())

        // Confirming asks again in an AlertDialog. Its positive button commits the seizure, and
        // idling the looper lets the result reach the status text.
        prompt.findViewById<View>(R.id.preempt_confirm).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Room seized", prompt.findViewById<TextView>(R.id.preempt_status).text.toString())
        // single() requires 202 to still have exactly one event, which now has no rooms.
        assertTrue(CalendarServer.getEvents("202").single().rooms.isEmpty())
        // The seized room now sits on exactly one event of 101's other than mine, as its only
        // room.
        assertEquals("Room 1", CalendarServer.getEvents("101").single { it.id != mine.id }.rooms.single().name)
        val again = Taps.tap(calendar, calendar.findViewById<View>(R.id.calendar_events).findViewWithTag(mine.id), EventEditActivity::class.java)
        // Once the room is seized, the seize option is hidden when the event is opened again.
        assertEquals(View.GONE, again.findViewById<View>(R.id.event_room_preempt).visibility)
    }
}
