package com.ss.android.vc.meeting.module.callme

import android.app.Activity
import com.ss.android.vc.entity.CallMeInfo
import com.ss.vc.entity.callme.CallMeAudioMode

/** The call-me control's side that its presenter and the meeting's pushes call. */
interface MvpPresenterBase {
    fun onAudioModeChanged(@CallMeAudioMode audioMode: Int)
    fun showCallMeDialog(activity: Activity?, @CallMeAudioMode curMode: Int, listener: CallMeDialog.CallMeDialogListener?)
    fun updateAudioMode(@CallMeAudioMode audioMode: Int, hasChanged: Boolean?, callMeInfo: CallMeInfo?, roomsInfoChanged: Boolean)
    fun requestCancelCallMe()
}
