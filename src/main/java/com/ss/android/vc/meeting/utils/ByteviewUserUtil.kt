package com.ss.android.vc.meeting.utils

import android.app.Activity
import android.widget.Toast
import com.ss.android.vc.entity.ByteviewUser
import meeting.Meeting

/** The meeting's users as the chat shows them. */
object ByteviewUserUtil {
    /** The app keeps no profile page, so a user's detail is their id, shown briefly. */
    @JvmStatic
    fun openUserDetail(activity: Activity?, meeting: Meeting?, user: ByteviewUser?) {
        if (activity != null && user != null) {
            Toast.makeText(activity, user.userId, Toast.LENGTH_SHORT).show()
        }
    }

    /** Whether [user] is the signed-in user of [meeting]. */
    @JvmStatic
    fun isSelfUser(meeting: Meeting?, user: ByteviewUser?): Boolean =
        user != null && user.userId == meeting?.userComponent?.userId
}
