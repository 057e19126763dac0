package com.ss.android.vc.meeting.module.topbar.minutes

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.passportc.api.SignInStandIn

/**
 * The meeting's minutes: opens the minutes of a meeting that records them, and otherwise asks the
 * server to start them.
 */
class MinutesManager private constructor() {
    fun openMinutes(activity: Activity, meetingId: String) {
        val url = MeetingServer.getMinutesUrl(meetingId)
        if (url != null) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } else {
            MeetingServer.updateMinutesStatus(meetingId, SignInStandIn.get().session?.userId, true,
                UpdateMinutesStatusCallback())
        }
    }

    companion object {
        private val instance = MinutesManager()

        @JvmStatic
        fun getInstance(): MinutesManager = instance
    }
}
