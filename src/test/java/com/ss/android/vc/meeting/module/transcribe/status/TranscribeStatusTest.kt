/*
 * Robolectric tests check how server transcription status reaches the in-meeting screen. They
 * cover the status label, the bottom-bar flag and a floating tip that appears after a delay, a
 * host turning transcription off through the control, and an invalid licence that keeps everything
 * hidden. The @Before step signs in user "1", creates a meeting with that user as host and one
 * other participant, and opens the screen. The control getter looks the transcribe status control
 * up again on each access.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData.Status
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meeting.grid.getMeetingComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TranscribeStatusTest {
    /**
     * Both fields are set before each test by open().
     */
    private lateinit var vc: VideoChat
    private lateinit var activity: InMeetingActivity

    @Before
    fun open() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
        // User "1" is the host; user "2" is added with the default role.
        vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Sync", listOf(
            Participant(ByteviewUser("1"), ParticipantMeetingRole.HOST), Participant(ByteviewUser("2"))))
        activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun view(id: Int) = activity.findViewById<TextView>(id)

    /**
     * A custom getter, so each use reads the current control from the root control; the !! makes a
     * test fail fast if no such control is registered.
     */
    private val control get() = activity.getMeetingComponent().rootControl.getTranscribeStatusControl()!!

    @Test
    fun transcriptionFromTheServerShowsTheStatusTheTipAndTheBarFlag() {
        MeetingServer.setTranscribeStatus(vc.id, TranscribeStatusData(Status.TRANSCRIBING))
        idle()
        assertEquals("Transcribing", view(R.id.vc_transcribe_status).text.toString())
        assertEquals(View.VISIBLE, view(R.id.bottom_bar_transcribing).visibility)
        // The floating tip is posted with FLOATING_TIP_DELAY, so the clock moves by exactly that
        // much before the tip is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TranscribeStatusControlImpl.FLOATING_TIP_DELAY))
        assertEquals(View.VISIBLE, view(R.id.vc_transcribe_floating_tip).visibility)

        // Status NONE hides both the status label and the bottom-bar flag.
        MeetingServer.setTranscribeStatus(vc.id, TranscribeStatusData(Status.NONE))
        idle()
        assertEquals(View.GONE, view(R.id.vc_transcribe_status).visibility)
        assertEquals(View.GONE, view(R.id.bottom_bar_transcribing).visibility)
    }

    @Test
    fun theHostStopsTranscriptionThroughTheServer() {
        MeetingServer.setTranscribeStatus(vc.id, TranscribeStatusData(Status.TRANSCRIBING))
        idle()
        // Before the host acts, the meeting settings must already report transcription running
        // from the server status.
        assertTrue(activity.getMeetingComponent().meetingService.getMeetingSettings().isTranscribeRunning)
        // Turning transcription off through the control reaches the server; after idle() the
        // control no longer reports transcribing and the flag is gone.
        control.setTranscribeEnabled(false)
        idle()
        assertFalse(control.isTranscribing())
        assertEquals(View.GONE, view(R.id.bottom_bar_transcribing).visibility)
    }

    @Test
    fun anInvalidLicenceKeepsTranscriptionHidden() {
        // The false licence is registered before the server reports transcribing, so the status
        // arrives while the licence is already invalid.
        activity.getMeetingComponent().rootControl.register(TranscribeLicense(false))
        MeetingServer.setTranscribeStatus(vc.id, TranscribeStatusData(Status.TRANSCRIBING))
        idle()
        assertEquals(View.GONE, view(R.id.vc_transcribe_status).visibility)
        assertEquals(View.GONE, view(R.id.bottom_bar_transcribing).visibility)
        // With an invalid licence, a request to disable leaves transcription locked and never
        // enters the switching state; no idle() is needed for this.
        control.setTranscribeEnabled(false)
        assertTrue(control.isTranscribeLocked())
        assertFalse(control.isTranscribeSwitching())
    }
}
