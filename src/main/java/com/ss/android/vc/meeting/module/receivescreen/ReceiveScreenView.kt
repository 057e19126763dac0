/*
 * Declares the contract between a receive-screen view and its presenter. The view side combines
 * action, sketch-load, immersive-layout and grid-widget listener roles, and it restates lifecycle
 * hooks whose signatures match those of AbstractReceiveScreenView. The nested presenter extends
 * MeetingModuleView, which is the bound on that class's type parameter, and exposes share, follow,
 * sketch and stream state. Its meeting listener registration and RTC subject use the same types as
 * the abstract class's registerListener and getSketchSubject.
 */
package com.ss.android.vc.meeting.module.receivescreen

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.framework.ui.immersed.ImmersedComposer
import com.ss.android.vc.framework.ui.immersed.TabStateListener
import com.ss.android.vc.meeting.framework.meeting.rtcstream.SubscribeEventObserver
import com.ss.android.vc.meeting.module.bottombar.BottomBarModule
import com.ss.android.vc.meeting.module.gridcontent.GridContentDelegate
import com.ss.android.vc.meeting.module.multi.gridwidget.content.GridWidgetContent
import com.ss.android.vc.meeting.module.multi.presenter.MultiGridPresenter
import com.ss.android.vc.meeting.module.receivescreen.gesture.BottomBarViewActions
import com.ss.android.vc.meeting.module.receivescreen.gesture.GestureSurfaceViewWrapper
import com.ss.android.vc.meeting.module.sketch.ISketchEnableChangeListener
import com.ss.android.vc.meeting.module.sketch.ISketchLoadListener
import com.ss.android.vc.meeting.module.sketch.SketchRenderModel
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.vc.entity.callme.CallMeAudioMode
import com.ss.android.vc.mvpBase.MvpActionView
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import immersive.ImmersedLayoutCallback
import io.reactivex.subjects.BehaviorSubject
import meeting.Meeting
import meetingdata.MeetingSpecificData
import sketchcontrol.SketchController
import speakerview.SpeakerViewModel

interface ReceiveScreenView : MvpActionView, ISketchLoadListener, ImmersedLayoutCallback,
    GridWidgetContent.Listener {

    override fun onLayoutImmersed(immersedComposer: ImmersedComposer)

    fun setContentHeight(height: TabStateListener)

    override fun releaseResources()

    override fun createContentView(): View?

    override fun onOrientation(isLandscape: Boolean, isRotate: Boolean)

    override fun onLayoutNonImmersed()

    fun getSketchController(): SketchController

    /**
     * backToShareScreen defaults to false, so callers may pass only the visibility.
     */
    fun updateToolBarVisibilityOnly(visible: Boolean, backToShareScreen: Boolean = false)

    /**
     * The mode is a plain Int restricted by the CallMeAudioMode annotation, not an enum.
     */
    fun setAudioMode(@CallMeAudioMode mode: Int)

    fun setScreenShareVisible(visible: Boolean)

    interface ReceiveScreenPresenter : MeetingModuleView {

        fun getStreamSwitcher(): SpeakerViewModel

        // This and several other sketch queries return Boolean?, so callers must treat null as an
        // outcome separate from false.
        fun isSketchOn(): Boolean?

        fun isWhiteBoard(): Boolean

        fun canSketchOn(): Boolean?

        fun getGestureHelper(): BottomBarViewActions

        fun isFollowing(): Boolean

        fun isFollowSharing(): Boolean

        fun isSelfScreenSharing(): Boolean

        fun getScreenShareIndex(): Int?

        fun getScreenSharer(): Participant?

        fun getVideoChat(): VideoChat?

        fun registerMeetingListener(listener: MeetingSpecificData.MeetingStatusCallback)

        // Takes the same parameter type as AbstractReceiveScreenView's registerListener and
        // unregisterListener, which that class calls with itself in onPresenterCreate and
        // onDestroy.
        fun unregisterMeetingListener(listener: MeetingSpecificData.MeetingStatusCallback)

        fun isSketchAllowed(): Boolean

        fun isCameraOn(): Boolean

        // Has the same type as AbstractReceiveScreenView.getSketchSubject, whose emissions set the
        // page count and mute state there.
        fun getRtcSubject(): BehaviorSubject<MultiGridPresenter.PageState>?

        fun getScreenShareHelper(): ScreenShareHelper?

        fun addSubscribeObserver(observer: SubscribeEventObserver)

        fun removeSubscribeObserver(observer: SubscribeEventObserver)

        fun getRtcJoinId(): String?

        fun findParticipant(uid: String, type: ParticipantType, deviceId: String): Participant?

        fun isSketchVisible(): Boolean?

        fun isSketchPanelOpen(): Boolean?

        fun isSketchPending(): Boolean

        fun getScreenSharedData(): InMeetingData.ScreenSharedData?

        fun registerSketchEnableChangeListener(listener: ISketchEnableChangeListener?)

        fun unRegisterSketchEnableChangeListener(listener: ISketchEnableChangeListener?)

        // Nullable, unlike getGridContentPresenter in AbstractReceiveScreenView, which must return
        // a non-null delegate.
        fun getGridContentDelegate(): GridContentDelegate?

        fun setGestureSurfaceViewWrapper(wrapper: GestureSurfaceViewWrapper)

        fun isWhiteBoardLoaded(): Boolean?

        fun isMicMuted(): Boolean

        fun updateFollowInfo(followInfo: FollowInfo)

        fun findParticipantByRtcId(rtcId: String): Participant?

        fun setReceiveScreenShare(isNewReceiveScreenShare: Boolean)

        // Unlike the ReceiveScreenShareView method of the same name, this one has no scene
        // parameter; shareRtcJoinId defaults to null.
        fun updateScreenStreamSubscribe(muted: Boolean, view: View?, shareRtcJoinId: String? = null)

        fun refreshScreenShare()

        fun hideScreenSharePanel()

        fun showScreenSharePanel()

        fun closeScreenShare()

        fun resumeScreenShare()

        fun isFollowEnabled(): Boolean

        fun resetSketchState()

        fun requestSketchUrl(callback: (String) -> Unit)

        fun checkAndCreateSketchView()

        fun closeSketchPanel()

        fun attachSketchView(view: View)

        fun openSketch()

        fun isSketchEditable(): Boolean?

        fun isSingleInstanceOpen(): Boolean?

        fun saveSketch()

        fun getRenderModel(): SketchRenderModel

        fun getPagerHost(): MeetingSpecificData

        fun isScreenShareActive(): Boolean

        fun getMeetingSession(): Meeting

        fun getBottomBarModule(): BottomBarModule?

        fun getViewMode(): ViewModeControl.ViewMode

        fun isSketchAvailable(): Boolean?

        fun getTransferInVideo(): Boolean
    }
}
