/*
 * Tests the gallery view and its GalleryPresenterImpl on a meeting whose local user "1" gets a
 * role chosen per test, together with the other user ids passed to open(). Tests call presenter
 * methods directly, or tap the more menu by label, and read the result from the grid's current
 * page of tiles, the presenter's queries, or the server. Server pushes and role changes only take
 * effect after the main looper idles, so most assertions follow idle().
 */
package com.ss.android.vc.meeting.module.gallery

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.entity.UserSession
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    private lateinit var vc: VideoChat
    private lateinit var activity: InMeetingActivity
    /**
     * The !! getters fail at once if the activity built no gallery or grid view.
     */
    private val view get() = activity.galleryView!!
    private val presenter get() = view.getPresenter() as GalleryPresenterImpl
    /**
     * Recomputed on each read: the user ids on the grid's current page, in tile order.
     */
    private val tiles get() = activity.gridView!!.gridData.map { it.user.userId }

    private fun open(localRole: ParticipantMeetingRole, vararg others: String) {
        vc = MeetingServer.createMeeting(VideoChat.Type.MEET, "Gallery",
            listOf(Participant(ByteviewUser("1"), localRole)) + others.map { Participant(ByteviewUser(it)) })
        activity = Robolectric.buildActivity(InMeetingActivity::class.java,
            InMeetingActivity.intent(RuntimeEnvironment.getApplication(), vc.id)).setup().get()
        idle()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Leaves the menu open as the latest dialog so tapMore can click into it.
     */
    private fun moreItems(): List<String> {
        activity.findViewById<View>(R.id.bottom_bar_more).performClick()
        val list = ShadowAlertDialog.getLatestAlertDialog().listView
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /**
     * Clicks by label, so these tests do not depend on the menu's item order.
     */
    private fun tapMore(item: String) {
        val index = moreItems().indexOf(item)
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        idle()
    }

    @Before
    fun signIn() {
        SignInStandIn.get().signIn(UserSession("1", TenantInfo("t1", "Tenant")))
    }

    @Test
    fun participantsShowInPagesThatFollowJoinsLeavesAndMoves() {
        open(ParticipantMeetingRole.HOST, "2", "3")
        // A page of 2 shows only the first two of "1", "2", "3".
        presenter.setGridSize(2)
        assertEquals(listOf("1", "2"), tiles)
        MeetingServer.join(vc.id, Participant(ByteviewUser("4")))
        MeetingServer.leave(vc.id, "2")
        idle()
        assertEquals(listOf("1", "3", "4"), presenter.getParticipants()!!.map { it.user.userId })
        // Starting from [1, 3, 4]: moveToEnd(0) gives [3, 4, 1], moveToStart(1) gives [4, 3, 1],
        // and swapPosition(1, 2) gives [4, 1, 3].
        presenter.moveToEnd(0)
        presenter.moveToStart(1)
        presenter.swapPosition(1, 2)
        assertEquals(listOf("4", "1", "3"), presenter.getParticipants()!!.map { it.user.userId })
        // Item 2 with pages of 2 is on page index 1, which holds only "3"; the bottom label counts
        // pages from 1, giving "2/2".
        presenter.scrollTo(2)
        assertEquals(1, presenter.getCurrentPosition())
        assertEquals(listOf("3"), tiles)
        assertEquals("2/2", (view.getBottomContainer() as android.widget.TextView).text.toString())
    }

    @Test
    fun renderStateChangesTheGrid() {
        open(ParticipantMeetingRole.HOST, "2", "3")
        // Hiding the local user leaves "2" and "3"; the roll-call user "3" is tile 1 of that page,
        // so that tile is selected.
        presenter.setHideMe(true)
        assertEquals(listOf("2", "3"), tiles)
        presenter.setRollCallUser(ByteviewUser("3"))
        assertTrue(activity.gridView!!.getTile(1)!!.isSelected)
        // Focus keys use the engine's key form, here "2_"; a focused user fills the grid alone and
        // the name view reads "Focused: 2".
        presenter.onFocusKeyChanged("2_")
        idle()
        assertEquals(listOf("2"), tiles)
        assertEquals("Focused: 2", view.getNameView()!!.text.toString())
        presenter.onFocusKeyChanged(null)
        activity.getMeetingComponent().rootControl.getViewModeControl().setViewMode(ViewModeControl.ViewMode.SPEAKER)
        // After clearing focus and switching to SPEAKER mode, refresh() leaves grid mode; with the
        // local user hidden, "1" becoming active speaker does not replace the "2" tile.
        presenter.refresh()
        assertFalse(presenter.isGridMode())
        assertEquals(listOf("2"), tiles)
        activity.getMeetingComponent().meetingService.getByteRtc().onActiveSpeaker("1_", true)
        idle()
        assertEquals(listOf("2"), tiles)
        // Once the local user leaves, the grid is empty and the presenter reports the meeting as
        // no longer active.
        MeetingServer.leave(vc.id, "1")
        idle()
        assertEquals(emptyList<String>(), tiles)
        assertFalse(presenter.isMeetingActive())
    }

    @Test
    fun theSpeakerLabelShowsWhoSpeaksAndClearsWhenSpeechStops() {
        open(ParticipantMeetingRole.HOST, "2")
        val rtc = activity.getMeetingComponent().meetingService.getByteRtc()
        rtc.onActiveSpeaker("2_", true)
        idle()
        assertEquals("2", view.getNameView()!!.text.toString())
        // A stop that comes right after speech began keeps the name.
        rtc.onActiveSpeaker("2_", false)
        assertEquals("2", view.getNameView()!!.text.toString())
        // Thread.sleep moves real time but not the paused looper's clock; the second stop, sent
        // 310 ms later, clears the label.
        Thread.sleep(310)
        rtc.onActiveSpeaker("2_", false)
        assertEquals("", view.getNameView()!!.text.toString())
    }

    @Test
    fun collapsingTheTopBarRestoresWhatExpandingHid() {
        open(ParticipantMeetingRole.HOST, "2")
        val params = view.getTopContainer()!!.layoutParams as ViewGroup.MarginLayoutParams
        view.expandTopBar()
        // The expand and collapse animations run on the looper clock, so 500 ms is moved forward
        // before the end values are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(0, params.topMargin)
        assertEquals(0f, view.getHeaderLayout()!!.alpha)
        assertEquals(1f, view.getBottomContainer()!!.alpha)
        view.collapseTopBar()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Collapsed, the top container sits one bar height above its place, the header shows again
        // and the bottom container fades out.
        assertEquals(-view.getTopBarHeight(), params.topMargin)
        assertEquals(1f, view.getHeaderLayout()!!.alpha)
        assertEquals(0f, view.getBottomContainer()!!.alpha)
    }

    @Test
    fun queriesAndActionsAnswerFromTheMeeting() {
        open(ParticipantMeetingRole.HOST, "2")
        // As HOST with default settings, mic and camera are on, and no hand, sharing or recording
        // is active.
        assertTrue(presenter.isMicOn() && presenter.isCameraOn() && presenter.isHost())
        assertFalse(presenter.isLocalHandUp()!! || presenter.getSharingState()!! || presenter.isRecording())
        tapMore("Whiteboard")
        assertTrue(presenter.getSharingState()!!)
        tapMore("Stop sharing")
        assertFalse(presenter.getSharingState()!!)
        // A screen share started on the server for "1" can be stopped from the local menu; when
        // "2" shares, the menu offers no "Stop sharing".
        MeetingServer.startScreenShare(vc.id, "1")
        idle()
        assertTrue(presenter.isSharing()!!)
        tapMore("Stop sharing")
        assertFalse(presenter.isSharing()!!)
        MeetingServer.startScreenShare(vc.id, "2")
        idle()
        assertFalse("Stop sharing" in moreItems())

        MeetingServer.raiseHand(vc.id, "2")
        idle()
        // The host lowers the hand of "2" through the view, and the server push clears it after
        // idling.
        view.lowerHand(presenter.getParticipants()!!.first { it.user.userId == "2" })
        idle()
        assertFalse(presenter.getParticipants()!!.first { it.user.userId == "2" }.isHandsUp)

        // stopAll turns off the local mic and camera.
        presenter.stopAll()
        idle()
        assertFalse(presenter.isMicOn() || presenter.isCameraOn())
        MeetingServer.setMeetingRole(vc.id, "1", ParticipantMeetingRole.PARTICIPANT)
        MeetingServer.raiseHand(vc.id, "2")
        idle()
        // After the demotion to PARTICIPANT, the same call only shows the toast, which is already
        // there without idling.
        view.lowerHand(presenter.getParticipants()!!.first { it.user.userId == "2" })
        assertEquals("Only a host can do that", ShadowToast.getTextOfLatestToast())
    }
}
