/*
 * Builds a webinar by hand: it signs in user 1, creates a meeting with 1 as host and 2 as
 * participant, sets the subtype to webinar and launches InMeetingActivity for it. It then toggles
 * the live state on the server and checks the reaction control's STARTED and STOPPED states, while
 * the presenter's pause and start decide whether reactions add to the counter in the gallery's
 * bottom container. A view control bound later must receive the next count, and a host changed to
 * co-host must still pass isHostOrCoHost.
 */
package com.ss.android.vc.meeting.module.reaction

import android.os.Looper
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebinarReactionTest {
    @Test
    fun liveReactionsFollowTheLiveStateAndReachTheBoundView() {
        // Signing in as user 1 before the meeting is created makes the local user the host listed
        // below.
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Webinar",
            listOf(Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST), Participant(ByteviewUser("2"))))
        MeetingServer.setSubType(vc.id, VideoChatSettings.SubType.WEBINAR)
        val activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        // Drains the looper so the activity's posted setup has run before its presenters are read.
        shadowOf(Looper.getMainLooper()).idle()
        val presenter = activity.webinarReactions!!
        val control = activity.getMeetingComponent().rootControl.getReactionControl()!!
        val counter = activity.galleryView!!.getBottomContainer() as TextView
        assertEquals(ReactionControl.WebinarState.STOPPED, control.getWebinarState())

        MeetingServer.setLive(vc.id, InMeetingData.LiveMeetingData(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(presenter.isWebinarLive() && presenter.isHostOrCoHost())
        assertEquals(ReactionControl.WebinarState.STARTED, control.getWebinarState())
        // Two reactions while live give "2"; one while paused adds nothing; after start the next
        // one gives "3".
        repeat(2) { control.onWebinarReaction() }
        assertEquals("2", counter.text.toString())
        presenter.pauseWebinarReaction()
        control.onWebinarReaction()
        assertEquals("2", counter.text.toString())
        presenter.startWebinarReaction() // resumes the count
        control.onWebinarReaction()
        assertEquals("3", counter.text.toString())

        val view = WebinarLiveReactionViewControl(counter)
        // Unbinding a view that was never bound comes before binding; after resuming, the bound
        // view shows "4", so the count carries on instead of restarting.
        presenter.unbindWebinarView(view)
        presenter.bindWebinarView(view)
        view.onResumeView()
        control.onWebinarReaction()
        assertEquals("4", view.countView.text.toString())
        // 1234 is shown as "1.2K", that is, in thousands with one decimal place.
        assertEquals("1.2K", presenter.formatReactionCount(1234))

        // Ending the live state moves the control back to STOPPED.
        MeetingServer.setLive(vc.id, InMeetingData.LiveMeetingData(false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ReactionControl.WebinarState.STOPPED, control.getWebinarState())

        // A change to co-host must still pass isHostOrCoHost.
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.CO_HOST)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(presenter.isHostOrCoHost())
    }
}
