package com.ss.android.vc.meeting.module.topbar.minutes

import android.app.Activity
import app.minutes.api.MinutesService
import callback.ApiError
import callback.RequestCallback
import com.bytedance.lark.sdk.MeetingServer
import com.bytedance.lark.sdk.MinutesServer
import com.ss.android.lark.pb.videochat.UpdateMinutesStatusResponse
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.utils.ApiUtils

/**
 * The meeting's minutes: opens the minutes of a meeting that records them, and otherwise asks the
 * server to start them.
 */
class MinutesManager private constructor() {
    fun openMinutes(activity: Activity, meetingId: String) {
        val token = MinutesServer.meetingMinutes(meetingId)
        if (token != null) {
            ApiUtils.getApi(MinutesService::class.java).openMmWithToken(activity, token, 0)
        } else {
            MeetingServer.updateMinutesStatus(meetingId, SignInStandIn.get().session?.userId, true,
                UpdateMinutesStatusCallback())
        }
    }

    /** Asks the server, as the signed-in user, to start the meeting's minutes; [callback] hears whether they started. */
    fun startMinutes(activity: Activity, meetingId: String, callback: (Boolean) -> Unit) {
        MeetingServer.updateMinutesStatus(meetingId, SignInStandIn.get().session?.userId, true,
            object : RequestCallback<UpdateMinutesStatusResponse> {
                override fun onSuccess(data: UpdateMinutesStatusResponse?) = callback(true)
                override fun onError(error: ApiError) = callback(false)
            })
    }

    companion object {
        private val instance = MinutesManager()

        @JvmStatic
        fun getInstance(): MinutesManager = instance
    }
}
