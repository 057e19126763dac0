package com.ss.android.vc.meeting.module.callme

import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ToastUtils
import meeting.Meeting

/** The "calling your phone" notice, shown while the meeting calls the user's phone. */
object CallMeUtils {
    private var callingTipsShowing = false

    /** The meeting can call the user's phone. */
    @JvmStatic
    fun isCallMeEnabled(meeting: meeting.Meeting?): Boolean = meeting?.videoChat?.videoChatSettings?.isCallMeEnabled == true

    @JvmStatic
    fun showCallingTips() {
        callingTipsShowing = true
        ToastUtils.showToast(R.string.vc_callme_calling)
    }

    @JvmStatic
    fun removeCallingTips(meetingId: String?) {
        callingTipsShowing = false
    }

    @JvmStatic
    fun canShowCallingTips(): Boolean = !callingTipsShowing

    @JvmStatic
    fun isCallingTipsShowing(): Boolean = callingTipsShowing

    /** The meeting can call the user's phone for its audio. */
    @JvmStatic
    fun isCallMeSupported(meeting: Meeting?): Boolean = meeting?.videoChat?.videoChatSettings?.isCallMeEnabled == true

    /** The user hears the meeting over their phone. */
    @JvmStatic
    fun isCallMeActive(meeting: Meeting?): Boolean = meeting?.meetingService?.getMeetingSpecificData()?.isOnTheCall() == true

    /** The meeting is calling the user's phone and waits for the answer. */
    @JvmStatic
    fun isCallMeRinging(meeting: Meeting?): Boolean = meeting?.meetingService?.getMeetingSpecificData()?.isCalling() == true
}
