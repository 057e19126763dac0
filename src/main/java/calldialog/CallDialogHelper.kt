/*
 * Builds the dial-in dialog from the bottom bar's dependency: the video chat's topic becomes the
 * title, and its meet number is formatted into the message text.
 */
package calldialog

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog
import com.ss.android.vc.meeting.basedialog.MeetingDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarViewActions

/** The dialog that tells how to join the meeting by phone: its topic and number. */
object CallDialogHelper {
    @JvmStatic
    fun create(activity: Activity?, dependency: BottomBarViewActions.Dependency?): MeetingDialog? {
        // Returns null before the activity is used when there is no dependency or it has no video
        // chat. A null activity also gives null, so callers must handle a missing dialog.
        val videoChat = dependency?.getVideoChat() ?: return null
        return activity?.let {
            object : BaseMeetingDialog(it) {
                override fun build(builder: AlertDialog.Builder) =
                    builder.setTitle(videoChat.topic).setMessage(it.getString(R.string.vc_call_in_number, videoChat.meetNumber))
            }
        }
    }
}
