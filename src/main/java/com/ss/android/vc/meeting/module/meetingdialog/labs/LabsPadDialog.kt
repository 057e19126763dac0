package com.ss.android.vc.meeting.module.meetingdialog.labs

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog

/**
 * The labs dialog: no effect, a blurred background or a warm filter, applied to the media engine
 * through the callback.
 */
class LabsPadDialog(activity: Activity, private var callback: LabsCallback) : BaseMeetingDialog(activity) {
    fun getHostActivity(): Activity = activity

    fun showAgain(addTime: Long, callback: LabsCallback) {
        this.callback = callback
        dismiss()
        show(addTime)
    }

    /** Shows the effects again, so that the dialog reflects the ones in force. */
    fun refreshEffects() {
        if (isShowing()) showAgain(System.currentTimeMillis(), callback)
    }

    override fun build(builder: AlertDialog.Builder): AlertDialog.Builder =
        builder.setTitle(R.string.vc_labs_title).setItems(R.array.vc_labs_effects) { _, which ->
            when (which) {
                0 -> {
                    callback.enableBackgroundBlur(false)
                    callback.cancelEffect(FILTER_PANEL)
                }
                1 -> callback.enableBackgroundBlur(true)
                else -> callback.applyEffect("effects/filter/warm", "warm", FILTER_PANEL, "filter", 0, null, null, 0, null)
            }
        }

    companion object {
        const val FILTER_PANEL = "filter"
    }
}
