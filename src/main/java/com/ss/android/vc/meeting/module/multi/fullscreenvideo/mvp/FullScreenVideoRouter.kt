/*
 * Carries out full-screen video actions on meeting-wide components reached through the root
 * control and root view control. Most getters return null or false when the component they read is
 * absent, and the presenter passes those results on unchanged.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.bottombar.MeetingBottomBarView
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectionStateListener
import com.ss.android.vc.meeting.module.connection.connectstate.WeakNetworkStrategy
import com.ss.android.vc.mvpBase.MvpRouter

/**
 * 全屏视频界面router
 */
class FullScreenVideoRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    MvpRouter<MeetingRootControl, VCRootViewControl>(rootControl, rootViewControl), FullScreenVideoActions {

    override fun hideSettingPanel() {
        rootControl.settingControl?.hide()
    }

    override fun getWhiteboardSharer(): ByteviewUser? {
        // Null when there is no whiteboard contract or no current whiteboard info.
        val whiteboardInfo = rootControl.whiteboardContract?.getWhiteboardInfo()
        return whiteboardInfo?.sharer
    }

    /**
     * Null, not false, when no view-mode stage control exists.
     */
    fun isStageMode(): Boolean? {
        return rootControl.viewModeStageControl?.isStageMode
    }

    fun isAudioMuted(): Boolean? {
        return rootControl.audioControl.isAudioMuted()
    }

    /**
     * Full-screen counts as shown only while the share-screen control reports isShow; with no such
     * control the result is false.
     */
    override fun isFullScreenShown(): Boolean {
        return rootControl.shareScreenControl?.isShow ?: false
    }

    override fun getSpeaker(): ByteviewUser? {
        return rootControl.speakerControl?.speaker
    }

    override fun setBottomBarVisible(withAnimation: Boolean) {
        rootControl.bottomBarControl.setBottomBarVisible(withAnimation)
    }

    override fun setControlBarVisible(show: Boolean) {
        // The lookup result is nullable, so a missing bottom bar makes this a no-op.
        val bottomBarView: MeetingBottomBarView? = rootViewControl.findComponent(MeetingBottomBarView::class.java, true)
        bottomBarView?.setToolbarVisible(show)
    }

    /**
     * Applies the same flag to the recording, reaction, tips and status-bar views in turn; any
     * view that is null is skipped without affecting the others.
     */
    override fun setStatusViewsVisible(show: Boolean) {
        rootControl.meetingViewCallback?.setRecordingVisible(show)
        rootControl.reactionView?.setFullScreenMode(show)
        rootControl.tipsInfoView?.setFullScreen(show)
        rootControl.statusBarView?.setFullScreen(show)
    }

    override fun addConnectionStateListener(listener: ConnectionStateListener?) {
        rootControl.connectionControl.addConnectionStateListener(listener)
    }

    /**
     * The presenter passes the rtcJoinId of its helper's participant, which may be null.
     */
    fun getWeakNetworkState(rtcJoinId: String?): WeakNetworkStrategy.WeakNetworkState? {
        return rootControl.connectionControl.getWeakNetworkState(rtcJoinId)
    }

    override fun removeConnectionStateListener(listener: ConnectionStateListener?) {
        rootControl.connectionControl.removeConnectionStateListener(listener)
    }
}
