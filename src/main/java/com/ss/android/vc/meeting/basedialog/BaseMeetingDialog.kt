/*
 * Shows an AlertDialog from the subclass's builder and logs how long opening took. On dismiss it
 * drops the dialog, so isShowing then reads false.
 */
package com.ss.android.vc.meeting.basedialog

import android.app.Activity
import android.app.AlertDialog
import com.ss.vc.base.platform.impl.Logger2

/** A meeting dialog over an AlertDialog that the subclass fills. */
abstract class BaseMeetingDialog(protected val activity: Activity) : MeetingDialog {
    private var dialog: AlertDialog? = null

    protected abstract fun build(builder: AlertDialog.Builder): AlertDialog.Builder

    override fun show(addTime: Long) {
        dialog = build(AlertDialog.Builder(activity)).show()
        // Takes addTime as a System.currentTimeMillis value; a start 300 ms earlier logs 300 ms.
        Logger2.info(javaClass.simpleName, "show", "opened in ${System.currentTimeMillis() - addTime} ms")
    }

    override fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun isShowing(): Boolean = dialog?.isShowing == true
}
