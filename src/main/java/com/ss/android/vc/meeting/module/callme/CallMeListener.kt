/*
 * The presenter calls that a call-me control makes: open the audio picker, report the phone call's
 * state, and pass on the audio mode the meeting settled on.
 */
package com.ss.android.vc.meeting.module.callme

import android.app.Activity
import com.ss.android.vc.entity.CallMeInfo
import com.ss.vc.entity.callme.CallMeAudioMode

/** What the call-me control asks of its presenter. */
interface CallMeListener {
    fun showCallMe(activity: Activity?, @CallMeAudioMode curMode: Int, listener: CallMeDialog.CallMeDialogListener?)
    fun showCallMeInfo(callMeInfo: CallMeInfo)
    fun notifyAudioMode(@CallMeAudioMode mode: Int)
}
