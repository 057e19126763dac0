/*
 * Adapts one Meeting to the grid's dependency interface, reading each value on access from the
 * meeting service, the root control or its gallery control, so nothing is held between calls. The
 * grid reads pages, roles, sharing and visibility through it, and reports tile clicks and
 * analytics events back through it. Whether a gallery control exists decides much of the grid's
 * view: without one the grid is on page 0 of 1, not ready, not visible and detached.
 */
package com.ss.android.vc.meeting.module.multi

import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoPresenter
import android.app.Activity
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantInfo
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamManagerGlobal
import com.ss.android.vc.meeting.module.connection.connectstate.WeakNetworkStrategy
import com.ss.android.vc.meeting.module.multi.gridwidget.content.GridContentHost
import com.ss.android.vc.meeting.module.multi.gridwidget.content.GridWidgets
import com.ss.android.vc.meeting.module.multi.presenter.PagePresenter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.utils.ActiveSpeakerCalculator
import com.ss.android.vc.meeting.utils.ParticipantUtil
import meeting.Meeting
import meeting.MeetingComponentProvider
import meeting.grid.MeetingGridDependency
import meetingdata.MeetingSpecificData
import org.json.JSONObject
import tracker.VcEventTracker
import videorender.VideoRenderer

/**
 * The participant grid's dependency over the meeting: participants, roles and states come from the
 * meeting service, events go to the analytics tracker, and the grid's page from the gallery
 * control that pages it.
 */
class MeetingGridHost(private val meeting: Meeting) : MeetingGridDependency {
    /**
     * Getters rather than stored fields: the service and gallery are looked up on each use, so a
     * gallery created or removed later is seen at once.
     */
    private val service get() = meeting.meetingService
    private val gallery get() = meeting.rootControl.getGalleryControl()

    override val videoRenderer: VideoRenderer? get() = null
    override val meetingEventHandler: MeetingSpecificData? get() = null
    override val byteRtc: ByteRtc get() = service.getByteRtc()
    override val meetingService: MeetingService get() = service
    /**
     * With no display mode from the service, an empty anonymous DisplayMode is returned, so this
     * never reads null.
     */
    override val displayMode: DisplayMode get() = service.getDisplayMode() ?: object : DisplayMode {}
    /**
     * Without a gallery the grid is on page 0; firstVisiblePage follows this same value.
     */
    override val currentPage: Int get() = gallery?.getCurrentPosition() ?: 0
    override val firstVisiblePage: Int get() = currentPage
    /**
     * Without a gallery there is one page, so the range 0 until pageCount is never empty.
     */
    override val pageCount: Int get() = gallery?.getPageCount() ?: 1
    override val myRole: ParticipantRole? get() = service.getParticipantRole()
    override val streamManager: StreamManagerGlobal? get() = service.getStreamManager()
    override val screenShareData: InMeetingData.ScreenSharedData? get() = service.getScreenSharedData()
    override val followInfo: FollowInfo? get() = null
    override val followRoomInfo: FollowInfo? get() = null
    override val whiteboardInfo: WhiteboardInfo? get() = meeting.rootControl.getWhiteboard()?.getWhiteboardInfo()
    /**
     * SHARING when the service reports screen sharing or any whiteboard info exists; for example,
     * no screen share but a whiteboard gives SHARING, and neither gives GRID.
     */
    override val gridContentState: GridContentHost.State
        get() = if (isScreenSharing() || whiteboardInfo != null) GridContentHost.State.SHARING else GridContentHost.State.GRID
    override val userComponentContext: MeetingComponentProvider get() = service.getUserComponentContext()
    override val gridWidgetState: GridWidgets.State? get() = null
    override val currentMeetingId: String get() = service.getMeetingId()
    override val localParticipant: Participant? get() = service.getLocalParticipant()
    override val localUser: ByteviewUser? get() = service.getLocalUser()

    override fun addActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener) =
        service.addActiveSpeakerListener(listener)

    override fun removeActiveSpeakerListener(listener: ActiveSpeakerCalculator.ActiveSpeakerListener) =
        service.removeActiveSpeakerListener(listener)

    override fun getNetworkStrategy(participantId: String?): WeakNetworkStrategy.Strategy = WeakNetworkStrategy.Strategy.NONE
    override fun getPagePresenter(key: String?): PagePresenter? = null
    override fun getPresenterForPage(pageIndex: Int): PagePresenter? = null
    /**
     * Only the gallery redraws; with no gallery nothing happens.
     */
    override fun refreshGrid() {
        gallery?.refresh()
    }

    override fun switchCamera() {}
    override fun sendEvent(event: String, param: JSONObject?) {
        // A null param becomes an empty JSON object, and the event is tracked together with the
        // meeting's video chat.
        VcEventTracker.trackEvent(event, param ?: JSONObject(), service.getVideoChat())
    }

    /** A participant picked in the grid is selected and opens full screen. */
    override fun onParticipantClick(participant: Participant?) {
        // The gallery selects first, then the full-screen presenter, when the root control has
        // one, binds the same participant with no listener; a null participant goes to both.
        gallery?.select(participant)
        meeting.rootControl.findControl(FullScreenVideoPresenter::class.java)?.bindParticipant(participant, null)
    }
    /**
     * Ready exactly when the gallery control exists; isViewDetached below is its inverse.
     */
    override fun isLayoutReady(): Boolean = gallery != null
    override fun isFollowMode(): Boolean = service.isFollowing()
    /**
     * Visible only with a gallery and outside full-screen mode.
     */
    override fun isGridVisible(): Boolean = gallery != null && !isFullScreen()
    override fun isAudioEnabled(): Boolean = !service.isMicrophoneMuted()
    override fun isRecording(): Boolean = service.isRecording()
    override fun isSpeakerLocked(): Boolean? = null
    /**
     * Any non-null participant gets a new, default ParticipantInfo; null gives null.
     */
    override fun getParticipantInfo(participant: Participant?): ParticipantInfo? = participant?.let { ParticipantInfo() }
    override fun isScreenSharing(): Boolean = service.isSharingScreen()
    /**
     * Compares the user with the whiteboard's sharer only, whatever screen is shared.
     */
    override fun isUserSharing(user: ByteviewUser?): Boolean =
        ParticipantUtil.isSameUser(whiteboardInfo?.sharer, user)
    override fun isOnTheCall(): Boolean = service.isOnTheCall()
    override fun isFullScreen(): Boolean = service.isFullScreen()
    override fun showUserMenu(act: Activity, user: ByteviewUser) {}
    override fun isParticipantHost(participant: Participant?): Boolean = participant?.is_host() == true
    /**
     * Asks the root control for the gallery directly; a null participant or no gallery reads as
     * not visible.
     */
    override fun isParticipantVisible(participant: Participant?): Boolean =
        participant != null && meeting.rootControl.getGalleryControl()?.isVisible(participant) == true
    override fun isParticipantPinned(participant: Participant?): Boolean? = null
    override fun isOverlayShowing(): Boolean? = null
    override fun isPageLoading(): Boolean = false
    override fun isRtcConnected(): Boolean = service.isConnected()
    /**
     * Matches on the media engine's join id: if several match, the first in list order wins, and
     * no match gives null.
     */
    override fun findParticipantByRtcId(rtcId: String?): Participant? =
        service.getParticipants().firstOrNull { it.rtcJoinId == rtcId }
    /**
     * The callback runs at once, on the caller's thread, with the meeting topic.
     */
    override fun fetchMeetingTitle(callback: (String?) -> Unit) = callback(service.getMeetingTopic())
    override fun isViewDetached(): Boolean = gallery == null
    /**
     * Same source as isOnTheCall.
     */
    override fun isInMeeting(): Boolean = service.isOnTheCall()
}
