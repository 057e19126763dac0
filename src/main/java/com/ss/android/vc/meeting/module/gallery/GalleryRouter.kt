/*
 * Answers gallery state queries and carries out gallery-triggered actions by reaching into the
 * meeting's root control and root view control, which it inherits from BaseModuleControl. Each
 * method looks up one module, such as camera, local media, meeting info, share, hands-up,
 * breakout-room or connect-state control, and reads it or calls it directly. Lookups written with
 * safe calls give false, null or a no-op when their module is absent. These are full-screen video
 * in requestAction, receive screen share, show state, main-screen controls, breakout room and
 * meeting data. The other lookups are used without a guard.
 */
package com.ss.android.vc.meeting.module.gallery

import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.UserInfo
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectStateListener
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.shaderdivider.ShaderDividerView
import com.ss.android.vc.meeting.module.MeetingRootControl
import result.ResultListener
import meeting.grid.MeetingGridDependency
import feature.MeetingFeatureHandler

/**
 * Serves as the router that GalleryPresenterImpl forwards to, and also implements
 * GalleryStateProvider itself.
 */
class GalleryRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    BaseModuleControl(rootControl, rootViewControl), GalleryStateProvider {
    /**
     * Shows an anchor on the shader-divider view if the root view control finds one, passing false
     * to the lookup; showAnchorImmersed makes the same lookup with true.
     */
    fun showAnchor(anchor: View, isImmersed: Boolean) {
        val shaderDividerView =
            rootViewControl.findModuleControl(ShaderDividerView::class.java, false) as ShaderDividerView?
        if (shaderDividerView != null) {
            shaderDividerView.showAnchor(anchor, isImmersed)
        }
    }

    /**
     * Stopping a share goes through the full-screen video module.
     */
    override fun stopSharing() {
        rootControl.getFullScreenVideo().stopSharing()
    }

    override fun isCameraOn(): Boolean {
        return rootControl.getCameraControl().isCameraOn()
    }

    override fun isMicOn(): Boolean {
        return rootControl.getLocalMediaControl().isMicOn()
    }

    override fun isHost(): Boolean {
        // Host status is the local participant's role in the meeting.
        return getMeetingService().isHost()
    }


    /**
     * The safe call makes this a no-op, with the listener never invoked here, when there is no
     * full-screen video module.
     */
    override fun requestAction(participant: Participant?, listener: ResultListener?) {
        rootControl.getFullScreenVideo()?.requestAction(participant, listener)
    }

    override fun isMeetingActive(): Boolean {
        return rootControl.getMeetingInfo().isMeetingActive()
    }

    /**
     * False when no receive-screen-share module is present.
     */
    fun isReceivingScreen(): Boolean {
        return rootControl.getReceiveScreenShare()?.isReceivingScreen() ?: false
    }

    /**
     * Reads the sharing state from the feature manager's MeetingFeatureHandler entry. A missing
     * feature yields false, so this path never returns null despite the nullable type.
     */
    override fun getSharingState(): Boolean? {
        return rootControl.getMeetingContext().getMeeting().getFeatureManager()
            .getFeature(MeetingFeatureHandler.key())?.getSharingState() ?: false
    }

    fun showAnchorImmersed(anchor: View?, isImmersed: Boolean) {
        val shaderDividerView =
            rootViewControl.findModuleControl(ShaderDividerView::class.java, true) as ShaderDividerView?
        if (shaderDividerView != null) {
            shaderDividerView.showAnchorImmersed(anchor, isImmersed)
        }
    }

    /**
     * Returns the grid host only when it implements MeetingGridDependency; any other host, or
     * none, yields null.
     */
    override fun getSharingData(): MeetingGridDependency? {
        val meetingGridHost = rootControl.getGridHost()
        return if (meetingGridHost !is MeetingGridDependency) {
            null
        } else meetingGridHost as MeetingGridDependency
    }

    override fun getMeetingId(): String? {
        return rootControl.getMeetingInfo().getMeetingId()
    }

    override fun stopAll() {
        rootControl.getLocalMediaControl().stopAll()
    }

    override fun isRecording(): Boolean {
        return rootControl.getLocalMediaControl().isRecording()
    }

    override fun isAudioOnly(): Boolean {
        return rootControl.getMeetingInfo().isAudioOnly()
    }

    override fun getViewMode(): ViewModeControl.ViewMode {
        return rootControl.getViewModeControl().getViewMode()
    }

    /**
     * Waiting is reported as the root control's show state being shown, and as false when there is
     * no show state.
     */
    override fun isWaiting(): Boolean {
        val showState = rootControl.getShowState()
        return showState?.isShow() ?: false
    }

    /**
     * Hiding and showing controls act on the main-screen module when one is present and do nothing
     * otherwise.
     */
    override fun hideControls() {
        rootControl.getShowAsInMainScreen()?.hideControls()
    }

    override fun showControls() {
        rootControl.getShowAsInMainScreen()?.showControls()
    }

    override fun isSharing(): Boolean? {
        return rootControl.getShareControl().isSharing()
    }

    /**
     * Listeners are kept by the connect-state control, and removeConnectStateListener below undoes
     * this registration.
     */
    override fun addConnectStateListener(listener: ConnectStateListener) {
        rootControl.getConnectStateControl().addConnectStateListener(listener)
    }

    override fun isLocalMuted(): Boolean {
        return rootControl.getLocalMediaControl().isLocalMuted()
    }

    override fun getLocalUser(): ByteviewUser? {
        return rootControl.getMeetingInfo().getLocalUser()
    }

    override fun isLocalHandUp(): Boolean? {
        return rootControl.getHandsUpControl().isLocalHandUp()
    }

    override fun isInRoom(): Boolean {
        // Room status is read from the breakout-room control and is false without one.
        return rootControl.getBreakoutRoomControl()?.isInBreakoutRoom() ?: false
    }

    override fun getHostUser(): ByteviewUser? {
        return rootControl.getMeetingInfo().getHostUser()
    }

    /**
     * Resolves user info through the meeting service's participant info; if any link in that chain
     * is missing, the result is null.
     */
    override fun getUserInfo(participant: Participant?): UserInfo? {
        return getMeetingService()?.getMeetingData()?.getParticipantInfo()?.getUserInfo(participant)
    }

    override fun removeConnectStateListener(listener: ConnectStateListener) {
        rootControl.getConnectStateControl().removeConnectStateListener(listener)
    }
}
