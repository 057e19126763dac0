/*
 * Opens a profile by sending a view intent for a worksuite profile link built from the user id.
 */
package com.ss.android.vc.meeting.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** Opens a meeting participant's profile through the app's profile link. */
object UserProfileUtils {
    @JvmStatic
    fun openProfile(activity: Activity, meetingService: MeetingService?, user: ByteviewUser) {
        val uri = Uri.parse("worksuite://profile/${user.userId}").buildUpon()
        // The meeting id is added as a query parameter only when the service gives one; otherwise
        // the link carries the user id alone.
        meetingService?.getMeetingId()?.let { uri.appendQueryParameter("meeting_id", it) }
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri.build()))
    }
}
