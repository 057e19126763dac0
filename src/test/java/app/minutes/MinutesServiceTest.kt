/*
 * Checks the minutes service obtained through ApiUtils. It covers building and recognising minutes
 * links, opening them and the minutes list as activities, and controlling a realtime recording
 * around a meeting. Recording state sits in the minutes backend, keyed by user. Attaching a
 * meeting host that reports a meeting pauses the recording, and resume restarts it only once the
 * host reports none. Stopping turns the recording into an upload, and finishUpload completes it
 * with a token listed for the user. The second test shows the same pause when a real meeting
 * screen opens.
 */
package app.minutes

import app.minutes.api.MinutesService
import android.os.Looper
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MinutesServer
import com.bytedance.lark.sdk.MinutesServer.RecordingState
import com.ss.android.lark.minutes.api.data.StopRecordingReason
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.utils.ApiUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meetinghost.MeetingHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MinutesServiceTest {
    @Test
    fun opensMinutesLinksAndControlsTheRecording() {
        SignInStandIn.get().signIn(UserSession("u7", TenantInfo("t1", "Tenant")))
        val app = RuntimeEnvironment.getApplication()
        val minutes = ApiUtils.getApi(MinutesService::class.java)
        // A link built from token mm9 is recognised, while a link on another host with the same
        // path is not.
        val url = minutes.createMmUrlWithToken("mm9")
        assertTrue(minutes.isMmUrl(url))
        assertFalse(minutes.isMmUrl("https://elsewhere.example/minutes/mm9"))
        // Opening by token starts an activity whose data is exactly the built link.
        minutes.openMmWithToken(app, "mm9", 1)
        assertEquals(url, shadowOf(app).nextStartedActivity.dataString)
        minutes.openMmList(app, 1)
        assertEquals("/minutes/home", shadowOf(app).nextStartedActivity.data!!.path)

        MinutesServer.startRecording("u7")
        assertTrue(minutes.isRecording())
        var inMeeting = true
        // The host reads inMeeting when asked, so the test can change its answer later. Attaching
        // it while it reports true pauses the recording.
        minutes.attachMeetingHost(object : MeetingHost { override fun isInMeeting() = inMeeting })
        assertFalse(minutes.isRecording())
        minutes.resumeRealtimeRecording()
        assertFalse(minutes.isRecording()) // still in the meeting
        inMeeting = false
        // Once the host reports no meeting, resume restarts the recording.
        minutes.resumeRealtimeRecording()
        assertTrue(minutes.isRecording())
        // Stopping for USER starts an upload. Finishing it on the backend returns the token and
        // clears both recording and uploading.
        minutes.stopRecording(StopRecordingReason.USER)
        assertTrue(minutes.isMmExtensionUploading())
        val token = MinutesServer.finishUpload("u7")!!
        assertFalse(minutes.isRecordingOrUploading())
        assertEquals(listOf(token), MinutesServer.listMinutes("u7"))
    }

    @Test
    fun aMinutesRecordingPausesWhileTheMeetingRuns() {
        SignInStandIn.get().signIn(UserSession("u8", TenantInfo("t1", "Tenant")))
        MinutesServer.startRecording("u8")
        val vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Sync", listOf(Participant(ByteviewUser("u8"))))
        // Opening the meeting screen for a meeting this user is in pauses their recording.
        Robolectric.buildActivity(InMeetingActivity::class.java, InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RecordingState.PAUSED, MinutesServer.recordingState("u8"))
        // Resume leaves the recording paused while the meeting runs.
        ApiUtils.getApi(MinutesService::class.java).resumeRealtimeRecording()
        assertEquals(RecordingState.PAUSED, MinutesServer.recordingState("u8"))
    }
}
