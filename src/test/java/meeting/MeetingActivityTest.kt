/*
 * Robolectric tests that sign user "1" in, create meetings on MeetingServer and open
 * InMeetingActivity on a meeting id. Each test reaches the meeting through getMeetingComponent()
 * and checks that server pushes, RTC callbacks and view events show up in the meeting service, the
 * root control's controls or the activity's views. The signIn step runs before every test, so user
 * "1" is the local participant in each meeting. open drives the activity through setup and drains
 * the main looper, so pushes sent after it are read back on the following line.
 */
package meeting

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantSettings
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.framework.ui.immersed.ImmersedStatus
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedAudioView
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedController
import com.ss.android.vc.ui.inmeeting.immersed.ImmersedScrollListener
import meeting.grid.getMeetingComponent
import meeting.viewcontrol.ViewControlHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class MeetingActivityTest {
    /**
     * Builds a participant whose mic state goes into ParticipantSettings. The mic is unmuted
     * unless micMuted is passed.
     */
    private fun participant(id: String, role: ParticipantMeetingRole, joinTime: Long, micMuted: Boolean = false) =
        Participant(ByteviewUser(id), role, joinTime = joinTime, participantSettings = ParticipantSettings(micMuted))

    /**
     * Every meeting gets the topic "Weekly sync", which the first test reads back from the
     * meeting_topic view.
     */
    private fun meetingOf(type: VideoChat.Type, vararg participants: Participant) =
        MeetingServer.createMeeting(type, "Weekly sync", participants.toList())

    /**
     * Returns the controller, not the activity, so callers can read isFinishing or reach the
     * activity through get().
     */
    private fun open(meetingId: String): ActivityController<InMeetingActivity> {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(InMeetingActivity::class.java, InMeetingActivity.intent(app, meetingId)).setup()
        // Work the activity posts to the main looper during setup has not run until the looper is
        // idled, and assertions would read state from before it.
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Before
    fun signIn() {
        // The user id "1" here is the one the tests expect as the local participant, as in
        // isSameUser and getLocalParticipant.
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    }

    @Test
    fun opensTheMeetingOrClosesOnAnUnknownId() {
        val vc = meetingOf(VideoChat.Type.MEET, participant("2", ParticipantMeetingRole.HOST, 100),
            participant("1", ParticipantMeetingRole.PARTICIPANT, 200))
        val activity = open(vc.id).get()
        assertFalse(activity.isFinishing)
        assertEquals("Weekly sync", activity.findViewById<TextView>(R.id.meeting_topic).text.toString())
        val service = activity.getMeetingComponent().meetingService
        assertEquals(vc.id, service.getMeetingId())
        assertEquals("1", service.getLocalParticipant()!!.user.userId)
        assertEquals(2, service.getParticipantCount())

        // An id the server never created leaves the activity finishing right after setup.
        assertTrue(open("no-such-meeting").get().isFinishing)
        // A meeting everyone has left is not joined again, not even by its former host.
        val ended = meetingOf(VideoChat.Type.MEET, participant("1", ParticipantMeetingRole.HOST, 100))
        // The only participant, who was host, leaves, so the meeting has no one in it before it is
        // opened.
        MeetingServer.leave(ended.id, "1")
        assertTrue(open(ended.id).get().isFinishing)
    }

    @Test
    fun meetingFactsComeFromTheMeeting() {
        val vc = meetingOf(VideoChat.Type.MEET, participant("1", ParticipantMeetingRole.PARTICIPANT, 100),
            participant("2", ParticipantMeetingRole.CO_HOST, 200), participant("3", ParticipantMeetingRole.CO_HOST, 150))
        val service = open(vc.id).get().getMeetingComponent().meetingService
        val settings = service.getMeetingSettings()
        // Of the two co-hosts, the test expects "3", the one with joinTime 150.
        assertEquals("3", settings.getHostOrCoHost()!!.user.userId)
        assertTrue(settings.isMeet())
        assertFalse(settings.isCall())
        // isCoHost is false because local user "1" holds the PARTICIPANT role.
        assertFalse(settings.isCoHost())
        // isSameUser compares against the signed-in user "1", so "1" matches and "2" does not.
        assertTrue(settings.isSameUser(ByteviewUser("1")))
        assertFalse(settings.isSameUser(ByteviewUser("2")))

        // The server makes the local user host; the pushed update is what the service answers from.
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.HOST)
        // The settings object fetched before the push answers with the new host, so it reads
        // current meeting state rather than a copy taken when it was fetched.
        assertEquals("1", settings.getHostOrCoHost()!!.user.userId)
        assertTrue(service.isHost())
        assertTrue(settings.isHostOrCoHost())
    }

    @Test
    fun serverEventsReachTheirControlsOrAreDropped() {
        val vc = meetingOf(VideoChat.Type.MEET, participant("1", ParticipantMeetingRole.PARTICIPANT, 100),
            participant("2", ParticipantMeetingRole.HOST, 50))
        val activity = open(vc.id).get()
        val meeting = activity.getMeetingComponent()
        val root = meeting.rootControl
        val service = meeting.meetingService

        MeetingServer.setTranscribeStatus(vc.id, InMeetingData.TranscribeStatusData(InMeetingData.TranscribeStatusData.Status.TRANSCRIBING))
        assertEquals(InMeetingData.TranscribeStatusData.Status.TRANSCRIBING, service.getTranscribeStatus())
        MeetingServer.setLive(vc.id, InMeetingData.LiveMeetingData(true))
        assertTrue(root.getLiveControl()!!.liveData!!.isLiving)
        MeetingServer.setRecord(vc.id, InMeetingData.RecordMeetingData(InMeetingData.RecordMeetingData.RecordingStatus.RECORDING))
        assertTrue(service.isRecording())
        MeetingServer.setCountDown(vc.id, InMeetingData.CountDownInfo(60_000))
        assertTrue(root.getCountDownControl()!!.isRunning())

        // findControl looks the control up by class. At this point the mic is enabled, because no
        // unmute rule has been pushed yet.
        val audio = root.findControl(ImmersedAudioView.ImmersedAudioPresenter::class.java)!!
        assertTrue(audio.isMicEnabled()!!)
        // One push turning unmute off must reach both the unmute control and the audio presenter's
        // mic state.
        MeetingServer.setUnmuteAllowed(vc.id, false)
        assertFalse(root.getUnmuteControl()!!.isUnmuteAllowed)
        assertFalse(audio.isMicEnabled()!!)

        // A volume callback from the RTC engine for user "1" ends up as the volume indication that
        // the volume control holds.
        service.getByteRtc().onCapturedVolume("1", 42)
        assertEquals(42, root.getVolumeControl()!!.getVolumeIndication()!!.volume)

        // The host lowers the raised hand; a participant may not.
        root.getReactionControl()!!.isHandsUp = true
        MeetingServer.raiseHand(vc.id, "1")
        // Participant "1" trying to lower its own hand is refused. Host "2" lowering it for "1"
        // succeeds on the next line.
        assertFalse(MeetingServer.handsDown(vc.id, "1", "1"))
        assertTrue(MeetingServer.handsDown(vc.id, "2", "1"))
        assertFalse(root.getReactionControl()!!.isHandsUp)
        assertFalse(service.isHandsUp())
        // After the host lowers the one raised hand, the host control's count is 0.
        assertEquals(0, root.getHostControl()!!.handsDownCount)

        // Reaction queries read the reaction control, whatever the audio route is.
        val forwarder = MeetingEventForwarder(meeting)
        // Audio route on and reactions off: the forwarder's answer must follow the reaction
        // control alone.
        root.getAudioRouteControl()!!.enabled = true
        root.getReactionControl()!!.enabled = false
        assertFalse(forwarder.isReactionEnabled())
        // With no volume module, queries answer null or false.
        val bare = MeetingEventForwarder(MeetingRootControl(meeting))
        assertNull(bare.getVolumeIndication())
        assertFalse(bare.isAudioEnabled())
    }

    @Test
    fun immersedViewTakesTheModulesControllerAndScrolls() {
        val vc = meetingOf(VideoChat.Type.MEET, participant("1", ParticipantMeetingRole.PARTICIPANT, 100, micMuted = true),
            participant("2", ParticipantMeetingRole.HOST, 50))
        val activity = open(vc.id).get()
        val immersed = activity.getMeetingComponent().rootControl.getImmersedView()!!
        val applied = mutableListOf<String>()
        // The stub records only setForbidden and applyAudioState calls, in the order they arrive.
        // Every other callback is ignored.
        immersed.setController(object : ImmersedController {
            override fun setForbidden(isForbidden: Boolean) { applied += "forbidden=$isForbidden" }
            override fun setBusy(isBusy: Boolean) {}
            override fun setEnabled(isEnabled: Boolean) {}
            override fun onRoomsMicClick(clickRoomsMic: Boolean) {}
            override fun updateAudioMode(mode: Int, roomsRtcJoinId: String?, roomsMicEnable: Boolean?, roomsMicMute: Boolean?) {}
            override fun attachController(controller: ImmersedController) {}
            override fun applyAudioState(isGranted: Boolean, isMute: Boolean, isPadForbidden: Boolean,
                                         roomsRtcJoinId: String?, roomsMicEnable: Boolean?, roomsMicMute: Boolean?) {
                applied += "granted=$isGranted muted=$isMute"
            }
        })
        val scrolls = mutableListOf<Int>()
        immersed.setScrollListener(object : ImmersedScrollListener {
            override fun onScrolled(dx: Int) { scrolls += dx }
        })

        // One scroll of the content view to x = 40 must reach the listener exactly once, with dx
        // 40.
        activity.findViewById<View>(R.id.meeting_content).scrollTo(40, 0)
        assertEquals(listOf(40), scrolls)

        val container = activity.findViewById<View>(R.id.meeting_immersed_container)
        // The immersed container is hidden until the view control's immersed status is set to
        // IMMERSED.
        assertEquals(View.GONE, container.visibility)
        ViewControlHelper.setImmersedStatus(activity.viewControl, ImmersedStatus.IMMERSED)
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(ViewControlHelper.isImmersive(activity.viewControl))

        val mic = activity.findViewById<View>(R.id.meeting_immersed_mic)
        // The webinar attendee role hides the immersed mic.
        immersed.updateRole(ParticipantMeetingRole.WEBINAR_ATTENDEE, true)
        assertEquals(View.GONE, mic.visibility)
        immersed.updateAudioPermission(false, true, false)
        assertFalse(mic.isEnabled)
        // The list must hold exactly these two calls in this order, so any further setForbidden or
        // applyAudioState call makes the test fail.
        assertEquals(listOf("forbidden=true", "granted=false muted=true"), applied)

        val audio = immersed as ImmersedAudioView.ImmersedAudioPresenter
        // Muted is true because the participant was created with micMuted = true.
        assertTrue(audio.isAudioMuted()!!)
        // No rooms mic state has been set, so the presenter answers null.
        assertNull(audio.isRoomsMicEnabled())
    }

    @Test
    fun roleAndUnmutePushesReachTheImmersedMic() {
        val vc = meetingOf(VideoChat.Type.MEET, participant("1", ParticipantMeetingRole.PARTICIPANT, 100),
            participant("2", ParticipantMeetingRole.HOST, 50))
        val activity = open(vc.id).get()
        val mic = activity.findViewById<View>(R.id.meeting_immersed_mic)

        MeetingServer.setUnmuteAllowed(vc.id, false)
        assertFalse(mic.isEnabled)
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.WEBINAR_ATTENDEE)
        assertEquals(View.GONE, mic.visibility)

        // The test expects the mic to come back visible and enabled only once both the role and
        // the unmute permission are restored.
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.PARTICIPANT)
        MeetingServer.setUnmuteAllowed(vc.id, true)
        assertEquals(View.VISIBLE, mic.visibility)
        assertTrue(mic.isEnabled)
    }
}
