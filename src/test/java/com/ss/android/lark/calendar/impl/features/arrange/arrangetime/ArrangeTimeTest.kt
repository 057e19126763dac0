/*
 * Walks the arrange-time screen opened from the calendar. The screen shows busy or free per
 * attendee, lets attendees be added by id and removed, and changes the display time zone. It then
 * hands the chosen slot and the remaining attendees to the event editor as intent extras. The
 * default zone is set to Shanghai first, so picking Tokyo shifts wall-clock times by one hour.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bytedance.lark.sdk.CalendarServer
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.features.calendars.CalendarActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditActivity
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.UserAttendeeBaseInfo
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ArrangeTimeTest {
    @Test
    fun arrangeTimeShowsFreeBusyAndCreatesTheEventAtTheChosenSlot() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        SignInStandIn.get().signIn(UserSession("101", TenantInfo("t1", "Acme")))
        CalendarServer.clear()
        CalendarServer.putAttendee(UserAttendeeBaseInfo("101", "Ann", null))
        CalendarServer.putAttendee(UserAttendeeBaseInfo("202", "Bob", "Asia/Tokyo"))
        // Times are epoch seconds. The signed-in user's event covering the next two hours makes
        // user 101 busy now.
        val now = System.currentTimeMillis() / 1000
        CalendarServer.saveEvent("101", CalendarEvent("", "Busy", now, now + 7200, "Asia/Shanghai"))

        val calendar = Robolectric.buildActivity(CalendarActivity::class.java).setup().get()
        calendar.findViewById<View>(R.id.calendar_arrange_time).performClick()
        val arrange = Robolectric.buildActivity(ArrangeTimeActivity::class.java, shadowOf(calendar).nextStartedActivity).setup().get()
        // Both lambdas look their views up on each call, so they reflect the screen after every
        // change.
        val footer = { arrange.findViewById<TextView>(R.id.tvLookConflict).text.toString() }
        val rows = { arrange.findViewById<LinearLayout>(R.id.arrangeAttendees) }
        assertEquals("Ann busy", footer())
        assertEquals(arrange.getColor(R.color.lkui_R500), arrange.findViewById<TextView>(R.id.tvLookConflict).currentTextColor)

        // Attendees are added by typing a user id. User 202 has no events, so its row reads free.
        arrange.findViewById<EditText>(R.id.arrangeAddInput).setText("202")
        arrange.findViewById<View>(R.id.arrangeAdd).performClick()
        assertEquals(2, rows().childCount)
        assertTrue(((rows().getChildAt(1) as LinearLayout).getChildAt(0) as TextView).text.startsWith("Bob · free"))

        ((rows().getChildAt(0) as LinearLayout).getChildAt(1) as Button).performClick()
        // The tap just above removed the first row, user 101, who was the only busy attendee. That
        // is why the footer loses its busy note.
        assertEquals(1, rows().childCount)
        // Free now; whether the slot is inside working hours depends on the hour the test runs.
        assertFalse(footer().contains("busy"))

        arrange.findViewById<View>(R.id.arrangeTimeZone).performClick()
        val zones = (ShadowDialog.getLatestDialog() as Dialog).findViewById<ListView>(android.R.id.list)
        // The picker lists TimeZone.getAvailableIDs in order, so Tokyo's index in that array
        // selects it.
        zones.performItemClick(null, TimeZone.getAvailableIDs().indexOf("Asia/Tokyo"), 0)
        assertEquals("Asia/Tokyo", arrange.findViewById<TextView>(R.id.arrangeTimeZone).text.toString())

        // start is the next whole hour in seconds. For now = 10000, 10000 / 3600 = 2, times 3600
        // is 7200, and adding 3600 gives 10800.
        val start = now / 3600 * 3600 + 3600
        arrange.findViewById<View>(R.id.arrangeLater).performClick()
        arrange.findViewById<View>(R.id.arrangeCreate).performClick()
        val editor = shadowOf(arrange).nextStartedActivity
        assertEquals(EventEditActivity::class.java.name, editor.component!!.className)
        // Tokyo's wall clock is an hour ahead, and the slot keeps its wall-clock time, then moves an hour later.
        assertEquals(start - 3600 + 3600, editor.getLongExtra(EventEditActivity.START, 0))
        // Only 202 is passed on, since 101 was removed from the list.
        assertEquals(arrayListOf("202"), editor.getStringArrayListExtra(EventEditActivity.ATTENDEES))
    }
}
