/*
 * Opens the audio picker only for a valid activity, and shows a toast when the phone call has
 * ended.
 */
package com.ss.android.vc.meeting.module.callme

import android.app.Activity
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.entity.CallMeInfo
import com.ss.vc.entity.callme.CallMeAudioMode

/** The call-me module's views: the audio picker and the notice of a phone call that ended. */
class CallMeView {
    /**
     * When isActivityValid rejects the activity, no dialog appears and the listener is never
     * called.
     */
    fun showDialog(activity: Activity?, @CallMeAudioMode curMode: Int, callMeEnabled: Boolean, listener: CallMeDialog.CallMeDialogListener?) {
        if (ResourceUtils.isActivityValid(activity)) {
            CallMeDialog(activity!!, curMode, callMeEnabled, listener).show()
        }
    }

    /**
     * Any status other than IDLE shows nothing.
     */
    fun showCallMeInfo(callMeInfo: CallMeInfo) {
        if (callMeInfo.status == CallMeInfo.ParticipantStatus.IDLE) {
            ToastUtils.showToast(R.string.vc_callme_call_ended)
        }
    }
}
