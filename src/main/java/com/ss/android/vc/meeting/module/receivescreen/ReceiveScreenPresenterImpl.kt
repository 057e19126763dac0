/*
 * Presents a screen shared by another participant. It finds the sharer by asking MeetingServer for
 * the meeting's sharer id and matching it in the participant list, and most share and sketch
 * checks redo that lookup on each call. updateScreenStreamSubscribe binds the sharer's stream into
 * a render view and tells subscribe observers when the subscribed join id changes. Sketch calls
 * change the content control's panel flag and the sketch service together, and only a participant
 * other than the sharer may turn drawing on. The view field, set when ReceiveScreenViewImpl is
 * built, receives refresh and visibility calls.
 */
package com.ss.android.vc.meeting.module.receivescreen

import android.view.View
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.framework.meeting.rtcstream.SubscribeEventObserver
import com.ss.android.vc.meeting.module.bottombar.BottomBarModule
import com.ss.android.vc.meeting.module.gridcontent.GridContentDelegate
import com.ss.android.vc.meeting.module.multi.presenter.MultiGridPresenter
import com.ss.android.vc.meeting.module.receivescreen.gesture.BottomBarViewActions
import com.ss.android.vc.meeting.module.receivescreen.gesture.GestureSurfaceViewWrapper
import com.ss.android.vc.meeting.module.sketch.ISketchEnableChangeListener
import com.ss.android.vc.meeting.module.sketch.SketchRenderModel
import com.ss.android.vc.meeting.module.sketch.SketchStateService
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.meeting.module.viewmode.base.InMeetingContentViewControl
import io.reactivex.subjects.BehaviorSubject
import meeting.Meeting
import meetingdata.MeetingSpecificData
import speakerview.SpeakerViewModel
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The shared screen's presenter: who shares, the share stream subscribed into the view while its
 * page shows, sketching over it, and the grid embedded beside it. It switches the stream, handles
 * the bars' gestures and is the sketch's render model itself.
 */
class ReceiveScreenPresenterImpl(
    private val meeting: Meeting,
    private val content: InMeetingContentViewControl,
    private val sketch: SketchStateService
) : ReceiveScreenView.ReceiveScreenPresenter, SpeakerViewModel, BottomBarViewActions, SketchRenderModel {
    private val service = meeting.meetingService
    private val meetingListeners = CopyOnWriteArraySet<MeetingSpecificData.MeetingStatusCallback>()
    private val subscribeObservers = CopyOnWriteArraySet<SubscribeEventObserver>()
    private val sketchEnableListeners = CopyOnWriteArraySet<ISketchEnableChangeListener?>()
    /**
     * The join id that observers were last told of; it lets repeated calls with the same id skip
     * notifying.
     */
    private var subscribedJoinId: String? = null
    private var gestureSurface: GestureSurfaceViewWrapper? = null
    private var followInfo: FollowInfo? = null
    /**
     * While false, updateScreenStreamSubscribe binds no stream, whatever it is passed.
     */
    private var receiving = true

    /**
     * ReceiveScreenViewImpl sets itself here when built; until then the view calls are skipped.
     */
    var view: ReceiveScreenViewImpl? = null

    override fun getStreamSwitcher(): SpeakerViewModel = this
    override fun isSketchOn(): Boolean = sketch.isSketchOn
    override fun isWhiteBoard(): Boolean = getViewMode() == ViewModeControl.ViewMode.SHARE &&
        meeting.rootControl.getViewModeControl().getShareType() == ViewModeControl.ShareType.WHITEBOARD
    override fun canSketchOn(): Boolean = isSketchAllowed()
    override fun getGestureHelper(): BottomBarViewActions = this
    override fun isFollowing(): Boolean = service.isFollowing()
    override fun isFollowSharing(): Boolean = followInfo != null
    /**
     * Null when nobody shares, giving false; otherwise the sharer is compared to the local
     * participant with equals.
     */
    override fun isSelfScreenSharing(): Boolean = getScreenSharer()?.let { it == service.getLocalParticipant() } ?: false

    /** The shared screen is the pager's first page. */
    override fun getScreenShareIndex(): Int = 0

    override fun getScreenSharer(): Participant? {
        // If there is no sharer id for this meeting, the lookup ends with null before the
        // participant list is read.
        val sharer = MeetingServer.getScreenSharer(service.getMeetingId()) ?: return null
        // A sharer id with no matching participant also gives null; if several participants have
        // that user id, the first in the list wins.
        return service.getParticipants().firstOrNull { it.user.userId == sharer }
    }

    override fun getVideoChat(): VideoChat = service.getVideoChat()

    override fun registerMeetingListener(listener: MeetingSpecificData.MeetingStatusCallback) {
        meetingListeners.add(listener)
    }

    override fun unregisterMeetingListener(listener: MeetingSpecificData.MeetingStatusCallback) {
        meetingListeners.remove(listener)
    }

    /** Anyone but the sharer may draw on a shared screen. */
    override fun isSketchAllowed(): Boolean = isScreenShareActive() && !isSelfScreenSharing()
    override fun isCameraOn(): Boolean = !service.isCameraMuted()
    override fun getRtcSubject(): BehaviorSubject<MultiGridPresenter.PageState>? = getGridContentDelegate()?.pageState
    override fun getScreenShareHelper(): ScreenShareHelper? = null

    override fun addSubscribeObserver(observer: SubscribeEventObserver) {
        subscribeObservers.add(observer)
    }

    override fun removeSubscribeObserver(observer: SubscribeEventObserver) {
        subscribeObservers.remove(observer)
    }

    override fun getRtcJoinId(): String? = getScreenSharer()?.rtcJoinId

    override fun findParticipant(uid: String, type: ParticipantType, deviceId: String): Participant? =
        service.getParticipants().firstOrNull { it.user.userId == uid && (deviceId.isEmpty() || it.user.deviceId == deviceId) }

    override fun isSketchVisible(): Boolean = sketch.isSketchOn
    override fun isSketchPanelOpen(): Boolean = content.sketchOpen
    override fun isSketchPending(): Boolean = false
    override fun getScreenSharedData(): InMeetingData.ScreenSharedData? = service.getScreenSharedData()

    override fun registerSketchEnableChangeListener(listener: ISketchEnableChangeListener?) {
        // A null listener is kept in the set but never handed to the sketch service.
        sketchEnableListeners.add(listener)
        listener?.let { sketch.addDataListener(it) }
    }

    override fun unRegisterSketchEnableChangeListener(listener: ISketchEnableChangeListener?) {
        sketchEnableListeners.remove(listener)
        listener?.let { sketch.removeDataListener(it) }
    }

    override fun getGridContentDelegate(): GridContentDelegate? = meeting.rootControl.getGridContentModule()

    override fun setGestureSurfaceViewWrapper(wrapper: GestureSurfaceViewWrapper) {
        gestureSurface = wrapper
    }

    override fun isWhiteBoardLoaded(): Boolean? = meeting.rootControl.getWhiteboardContract()?.isWbLoaded()
    override fun isMicMuted(): Boolean = service.isMicrophoneMuted()

    override fun updateFollowInfo(followInfo: FollowInfo) {
        this.followInfo = followInfo
    }

    override fun findParticipantByRtcId(rtcId: String): Participant? = service.getParticipants().firstOrNull { it.rtcJoinId == rtcId }

    override fun setReceiveScreenShare(isNewReceiveScreenShare: Boolean) {
        receiving = isNewReceiveScreenShare
    }

    /**
     * Binds the sharer's stream to [view], or unbinds it when muted; the subscribe observers are
     * told of each change.
     */
    override fun updateScreenStreamSubscribe(muted: Boolean, view: View?, shareRtcJoinId: String?) {
        // Example: muted false, receiving true, shareRtcJoinId null and a sharer with rtcJoinId r1
        // give r1; muted true gives null whatever else is passed.
        val joinId = if (muted || !receiving) null else shareRtcJoinId ?: getRtcJoinId()
        // The bind runs on every call, before the duplicate check, so a new view gets the stream
        // even when the join id is unchanged.
        view?.let { service.getStreamManager().bindView(it, joinId) }
        val old = subscribedJoinId
        if (old == joinId) return
        subscribedJoinId = joinId
        // Moving from r1 to r2 sends onUnsubscribed(r1) then onSubscribed(r2); moving from r1 to
        // null sends only the first.
        old?.let { id -> subscribeObservers.forEach { it.onUnsubscribed(id) } }
        joinId?.let { id -> subscribeObservers.forEach { it.onSubscribed(id) } }
    }

    /** The meeting changed: the view shows the sharer and embeds the grid as the screen's orientation asks. */
    override fun refreshScreenShare() {
        // The view redraws before the meeting listeners are asked to refresh their embed state.
        view?.refreshView()
        meetingListeners.forEach { it.refreshEmbedState() }
    }

    override fun hideScreenSharePanel() {
        view?.setScreenShareVisible(false)
    }

    override fun showScreenSharePanel() {
        view?.setScreenShareVisible(true)
    }

    /** The content area goes back to the grid. */
    override fun closeScreenShare() {
        content.switchShareType(ViewModeControl.ShareType.NONE)
    }

    override fun resumeScreenShare() {
        // Does nothing when no sharer is found, so the content area is not switched to an empty
        // share.
        if (isScreenShareActive()) content.switchShareType(ViewModeControl.ShareType.SCREEN)
    }

    override fun isFollowEnabled(): Boolean = false

    override fun resetSketchState() = closeSketchPanel()

    /** No sketch server is kept: the sketch draws over the screen itself. */
    override fun requestSketchUrl(callback: (String) -> Unit) = callback("")

    override fun checkAndCreateSketchView() {
        // Only turns the sketch on, when drawing is allowed and the content panel is already open;
        // it never turns it off.
        if (isSketchAllowed() && content.sketchOpen) sketch.setSketchOn(true)
    }

    override fun closeSketchPanel() {
        // Clears the panel flag before the sketch service, so a later checkAndCreateSketchView
        // finds the panel closed and leaves the sketch off.
        content.setSketchPanelOpen(false)
        sketch.setSketchOn(false)
    }

    override fun attachSketchView(view: View) {
        this.view?.attachSketchView(view)
    }

    /** Opens drawing over the shared screen where the user may draw. */
    override fun openSketch() {
        // The sharer, or a call made when nobody shares, returns here, leaving the panel and
        // sketch unchanged.
        if (!isSketchAllowed()) return
        content.setSketchPanelOpen(true)
        sketch.setSketchOn(true)
    }

    override fun isSketchEditable(): Boolean = sketch.isSketchOn
    override fun isSingleInstanceOpen(): Boolean = true

    /** The sketch lives with the shared screen; nothing is kept once it ends. */
    override fun saveSketch() {}

    override fun getRenderModel(): SketchRenderModel = this
    override fun getPagerHost(): MeetingSpecificData = service.getMeetingSpecificData()
    /**
     * Recomputed on each call from the sharer lookup rather than cached.
     */
    override fun isScreenShareActive(): Boolean = getScreenSharer() != null
    override fun getMeetingSession(): Meeting = meeting
    override fun getBottomBarModule(): BottomBarModule? = meeting.rootControl.getBottomBar()
    override fun getViewMode(): ViewModeControl.ViewMode = meeting.rootControl.getViewModeControl().getViewMode()
    override fun isSketchAvailable(): Boolean = isSketchAllowed()
    override fun getTransferInVideo(): Boolean = false
}
