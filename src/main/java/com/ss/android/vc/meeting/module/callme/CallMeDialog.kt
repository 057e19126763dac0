package com.ss.android.vc.meeting.module.callme

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.vc.entity.callme.CallMeAudioMode

/**
 * The audio picker: device audio, phone audio (only when the meeting can call the user) or no
 * audio, with a button that cancels a call to the phone.
 */
class CallMeDialog(
    private val activity: Activity,
    @CallMeAudioMode private val curMode: Int,
    private val callMeEnabled: Boolean,
    private val listener: CallMeDialogListener?
) {
    interface CallMeDialogListener {
        fun onAudioModeSelected(@CallMeAudioMode mode: Int)
        fun onCancelCallMe()
    }

    fun show(): AlertDialog {
        val modes = if (callMeEnabled) intArrayOf(1, 2, 3) else intArrayOf(1, 3)
        val labels = modes.map { activity.getString(labelOf(it)) }.toTypedArray()
        return AlertDialog.Builder(activity)
            .setTitle(R.string.vc_callme_title)
            .setSingleChoiceItems(labels, modes.indexOf(curMode)) { dialog, which ->
                dialog.dismiss()
                listener?.onAudioModeSelected(modes[which])
            }
            .setNegativeButton(R.string.vc_callme_cancel_call) { _, _ -> listener?.onCancelCallMe() }
            .show()
    }

    private fun labelOf(mode: Int): Int = when (mode) {
        2 -> R.string.vc_callme_phone_audio
        3 -> R.string.vc_callme_no_audio
        else -> R.string.vc_callme_device_audio
    }
}
