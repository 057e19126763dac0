package app.minutes

import app.minutes.api.MinutesService
import com.bytedance.lark.sdk.MinutesServer
import com.ss.android.lark.minutes.api.data.StopRecordingReason
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.lark.utils.ApiUtils
import meetinghost.MeetingHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
        val url = minutes.createMmUrlWithToken("mm9")
        assertTrue(minutes.isMmUrl(url))
        assertFalse(minutes.isMmUrl("https://elsewhere.example/minutes/mm9"))
        minutes.openMmWithToken(app, "mm9", 1)
        assertEquals(url, shadowOf(app).nextStartedActivity.dataString)
        minutes.openMmList(app, 1)
        assertEquals("/minutes/home", shadowOf(app).nextStartedActivity.data!!.path)

        MinutesServer.startRecording("u7")
        assertTrue(minutes.isRecording())
        var inMeeting = true
        minutes.attachMeetingHost(object : MeetingHost { override fun isInMeeting() = inMeeting })
        assertFalse(minutes.isRecording())
        minutes.resumeRealtimeRecording()
        assertFalse(minutes.isRecording()) // still in the meeting
        inMeeting = false
        minutes.resumeRealtimeRecording()
        assertTrue(minutes.isRecording())
        minutes.stopRecording(StopRecordingReason.USER)
        assertTrue(minutes.isMmExtensionUploading())
        val token = MinutesServer.finishUpload("u7")!!
        assertFalse(minutes.isRecordingOrUploading())
        assertEquals(listOf(token), MinutesServer.listMinutes("u7"))
    }
}
