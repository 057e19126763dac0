/*
 * Declares the view and presenter contracts for receiving a shared screen. The view exposes
 * sharing, follow and sketch state and screen stream subscription. The nested presenter receives
 * share data, follow changes, sketch panel actions and RTC stream subscribe events. Both sides
 * declare refreshView, saveSketchAndScreen, setSketchEnabled and endScreenShare, so calls by these
 * names can pass either way.
 */
package com.ss.android.vc.meeting.module.receivescreen

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.framework.meeting.rtcstream.StreamSpec
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView

interface ReceiveScreenShareView : MvpView {
    fun isSketchEnabled(): Boolean
    fun setSketchEnabled(enable: Boolean)
    fun refreshView()
    fun onScreenSharingChanged(newSelfSharing: Boolean, screenShareData: InMeetingData.ScreenSharedData?)
    fun isFollowShared(): Boolean
    fun isFollowPending(): Boolean
    fun saveSketchAndScreen()
    fun updateScreenSharedData(screenShareData: InMeetingData.ScreenSharedData?)
    fun onFollowStateChanged(hasFollow: Boolean, screenShareData: InMeetingData.ScreenSharedData?)
    fun onSketchClosed()
    fun isSharing(): Boolean
    fun isSelfSharing(): Boolean
    fun isMicMuted(): Boolean
    fun requestSketchUrl(callback: (String) -> Unit)
    fun endScreenShare(forceEnd: Boolean)
    /**
     * shareRtcJoinId defaults to null and scene to StreamSpec.Scene.UNKNOWN, so a caller may pass
     * only the mute flag and view.
     */
    fun updateScreenStreamSubscribe(muted: Boolean, view: View?, shareRtcJoinId: String? = null, scene: StreamSpec.Scene = StreamSpec.Scene.UNKNOWN)

    interface ReceiveScreenSharePresenter : MvpLiveView {
        // The result is nullable, so callers must handle null apart from false.
        fun isSketchAvailable(): Boolean?
        fun getSketchSize(): Pair<Int, Int>
        fun hideSketchPanel()
        fun endScreenShare(forceEnd: Boolean)
        fun onScreenSharedDataUpdated(screenShareData: InMeetingData.ScreenSharedData?)
        fun onShareFollowChanged(hasFollow: Boolean, screenShareData: InMeetingData.ScreenSharedData?)
        fun onSketchPanelShown()
        fun refreshView()
        fun saveSketchAndScreen()
        fun closeSketchPanel()
        fun setSketchEnabled(enable: Boolean)
        fun onScreenShareStarted()
        fun onScreenShareStopped()
        fun onRtcStreamSubscribed(rtcJoinId: String)
        fun onRtcStreamUnsubscribed(rtcJoinId: String)
    }
}
