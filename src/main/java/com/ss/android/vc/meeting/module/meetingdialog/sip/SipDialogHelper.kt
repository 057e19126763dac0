/*
 * Builds a titled message dialog from the meeting's video chat data, as an anonymous
 * BaseMeetingDialog over the given activity.
 */
package com.ss.android.vc.meeting.module.meetingdialog.sip

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog
import com.ss.android.vc.meeting.basedialog.MeetingDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarViewActions

/** The dialog that tells a room system (SIP) how to join: the meeting number. */
object SipDialogHelper {
    @JvmStatic
    fun create(activity: Activity?, dependency: BottomBarViewActions.Dependency?): MeetingDialog? {
        // Gives null when the dependency, its video chat or the meeting number is missing, before
        // the activity is checked.
        val number = dependency?.getVideoChat()?.meetNumber ?: return null
        // A null activity also gives null.
        return activity?.let {
            object : BaseMeetingDialog(it) {
                override fun build(builder: AlertDialog.Builder) =
                    builder.setTitle(R.string.vc_sip_title).setMessage(number)
            }
        }
    }
}
