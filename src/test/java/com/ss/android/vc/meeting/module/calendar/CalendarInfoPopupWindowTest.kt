/*
 * Checks the meeting-info popup under the top bar title. On a screen with the xlarge qualifier,
 * tapping the title shows a popup 418 dp wide with the meeting id line. On the default
 * configuration, a popup built by hand from the meeting-details view control and presenter is
 * shown and stays hidden.
 */
package com.ss.android.vc.meeting.module.calendar

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.module.openMeeting
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import vc.meetingdetails.MeetingDetailsPresenter
import vc.meetingdetails.MeetingDetailsViewControl
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CalendarInfoPopupWindowTest {
    @Test
    @Config(qualifiers = "xlarge")
    fun onAPadTheTitleShowsTheMeetingInfo418dpWideUnderIt() {
        val activity = openMeeting()
        activity.findViewById<View>(R.id.topbar_title).performClick()
        // The popup is not shown right away, so the clock is moved 250 ms before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))

        // Robolectric records the last popup on the application, which is how the test reaches it
        // without a handle.
        val popup = shadowOf(activity.application).latestPopupWindow!!
        val id = activity.getMeetingComponent().meetingService.meetingId
        assertEquals(listOf(ResourceUtils.dpToPx(418), activity.getString(R.string.View_M_MeetingIdColon, id)),
            listOf(popup.width, popup.contentView.findViewById<TextView>(R.id.calendar_info_id).text.toString()))
    }

    @Test
    fun onAPhoneThePopupShowsNothing() {
        val activity = openMeeting()
        val rootControl = activity.getMeetingComponent().rootControl
        // Built directly with the same view control and presenter the activity registered, so only
        // the screen size differs from the pad test.
        val popup = CalendarInfoPopupWindow(activity, activity.findViewById(R.id.topbar_title),
            activity.rootViewControl.findViewControl(MeetingDetailsViewControl::class.java)!!,
            rootControl.findControl(MeetingDetailsPresenter::class.java)!!)
        popup.show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
        assertFalse(popup.isPopupShowing())
    }
}
