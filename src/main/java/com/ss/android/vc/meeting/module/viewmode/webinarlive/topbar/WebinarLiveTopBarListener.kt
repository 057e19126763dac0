package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import android.app.Activity

/** What the webinar live top bar asks of the rest of the meeting. */
interface WebinarLiveTopBarListener {
    fun onBack()
    fun hideTopBarAction()
    fun onTopBarBack()
    fun onSettingsAction()
    fun isCameraOn(): Boolean
    fun isAudioMuted(): Boolean
    fun onMirrorSwitchChanged(isMirrorSwitchOn: Boolean)
    fun getTopic(): String?
    fun bindActivity(activity: Activity?)
    fun switchCamera()
}
