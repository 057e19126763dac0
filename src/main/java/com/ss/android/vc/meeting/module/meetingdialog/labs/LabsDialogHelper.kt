/*
 * Builds the labs dialog over an activity, and yields no dialog when the activity is null.
 */
package com.ss.android.vc.meeting.module.meetingdialog.labs

import android.app.Activity
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog

object LabsDialogHelper {
    @JvmStatic
    fun create(activity: Activity?, callback: LabsCallback): BaseMeetingDialog? = activity?.let { LabsPadDialog(it, callback) }
}
