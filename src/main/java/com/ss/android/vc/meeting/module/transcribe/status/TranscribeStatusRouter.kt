/*
 * Sends transcription status actions to other meeting modules. Some targets come from getters on
 * the root control; others are found through the root view control by their class. Each call uses
 * a safe call, so when the target module is missing an action does nothing and a query returns
 * false.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import android.app.Activity
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.bottombar.MeetingBottomBarView
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import com.ss.android.vc.meeting.module.transcribe.content.TranscribeContentViewControl
import vc.meeting.statuspanel.StatusPanelPopup
import tip.TipControl

class TranscribeStatusRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    BaseModuleControl(rootControl, rootViewControl) {

    fun showFloatingWindow(activity: Activity, delay: Long) {
        rootControl.getFloatingWindowControl()?.show(activity, delay)
    }

    fun muteAudio(isAudioMute: Boolean, requestByHost: Boolean, autoMute: Boolean) {
        val audioControl = rootControl.getAudioVideoControl()
        // notify is always true here, so callers of this router cannot ask for a silent mute.
        audioControl?.muteAudio(isAudioMute, requestByHost, autoMute, notify = true)
    }

    fun isBreakoutRoomActive(): Boolean {
        return rootControl.getBreakoutRoomControl()?.isHost() ?: false
    }

    fun isTranscribeContentShowing(): Boolean {
        return rootControl.getTranscribeContentControl()?.isShowing() ?: false
    }

    fun showTranscribeTip() {
        rootViewControl.findControl(TipControl::class.java, true)?.showTip()
    }

    fun setBottomBarTranscribing(isTranscribing: Boolean) {
        // The presenter calls this only for STATUS_CHANGE updates, passing the control's
        // isTranscribing.
        rootViewControl.findControl(MeetingBottomBarView::class.java, true)?.setTranscribing(isTranscribing)
    }

    fun showBottomBarTip() {
        rootViewControl.findControl(MeetingBottomBarView::class.java, true)?.showUnreadBadge()
    }

    fun showTranscribeContent() {
        rootViewControl.findControl(TranscribeContentViewControl::class.java, true)?.showContent()
    }

    fun dismissTranscribeHint() {
        // Unlike the other findControl lookups in this router, this one passes only the class.
        rootViewControl.findControl(StatusPanelPopup::class.java)?.close()
    }

    fun openTranscribeContent() {
        rootViewControl.findControl(TranscribeContentViewControl::class.java, true)?.openContent()
    }
}
