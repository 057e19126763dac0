/*
 * Carries out webinar top bar actions by looking up the matching module on the root meeting
 * control: page control, top bar, settings, media state or audio-video. Each lookup is null-safe.
 * When a module is missing, actions do nothing and boolean queries return false.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import android.app.Activity
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl

class WebinarLiveTopBarRouter(
    rootControl: MeetingRootControl,
    rootViewControl: VCRootViewControl
) : BaseModuleControl(rootControl, rootViewControl), WebinarLiveTopBarListener {

    override fun onBack() {
        // Back shows the top bar through the page control rather than leaving the page.
        rootControl.getPageControl()?.onShowTopBar()
    }

    override fun hideTopBarAction() {
        rootControl.getTopBarModule()?.hideTopBar()
    }

    override fun onTopBarBack() {
        rootControl.getTopBarModule()?.onTopBarBack()
    }

    override fun onSettingsAction() {
        rootControl.getSettingModule()?.onSettingsAction()
    }

    override fun isCameraOn(): Boolean {
        // Returns false when media state is unavailable, so a missing state reads as camera off.
        return rootControl.getMediaState()?.isCameraOn() ?: false
    }

    override fun isAudioMuted(): Boolean {
        // A missing media state reads as not muted.
        return rootControl.getMediaState()?.isAudioMuted() ?: false
    }

    override fun onMirrorSwitchChanged(isMirrorSwitchOn: Boolean) {
        rootControl.getSettingModule()?.onMirrorSwitchChanged(isMirrorSwitchOn)
    }

    override fun getTopic(): String? {
        // This is null if videoChat is not set yet.
        return rootControl.getMeeting().videoChat?.topic
    }

    override fun bindActivity(activity: Activity?) {
        rootControl.getTopBarModule()?.bindActivity(activity)
    }

    override fun switchCamera() {
        rootControl.getAudioVideoModule()?.switchCamera()
    }

}
