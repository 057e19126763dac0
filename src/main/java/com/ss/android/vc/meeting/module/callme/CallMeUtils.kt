package com.ss.android.vc.meeting.module.callme

import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ToastUtils

/** The "calling your phone" notice, shown while the meeting calls the user's phone. */
object CallMeUtils {
    private var callingTipsShowing = false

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
}
