package com.ss.android.vc.meeting.module.callme

/** The call-me presenter as its dialog reports to it. */
interface CallMeActions {
    fun reportEvent(envName: String, clickName: String, target: String?, option: String?, content: String?, isMore: Boolean?, isKeepPhone: Boolean?)
}
