// Stand-in for the server request that changes a participant's settings (here: the audio mode).
// send() hands it to the meeting server stand-in for the user of the request context and calls
// back with the server's answer.
package com.ss.vc.network.biz.request.participant

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.ParticipantMeetingRole
import meeting.UserIdProvider

class ParticipantChangeSettings {
    interface ChangeSettingsCallback {
        fun getReason(): Int?
        fun getMeetingRole(): ParticipantMeetingRole?
        fun getResult(): Void?
        fun getAudioMode(): Int?
        fun getMeetingId(): String
    }

    private var callback: ChangeSettingsCallback? = null
    private var context: UserIdProvider? = null
    private var success: ((Void?) -> Unit)? = null
    private var error: ((String) -> Unit)? = null

    fun setCallback(callback: ChangeSettingsCallback) = apply { this.callback = callback }

    fun setContext(context: UserIdProvider?) = apply { this.context = context }

    fun onSuccess(block: (Void?) -> Unit) = apply { success = block }

    fun onError(block: (String) -> Unit) = apply { error = block }

    fun send() {
        val request = callback ?: return
        val userId = context?.userId
        val mode = request.getAudioMode()
        if (userId == null || mode == null) {
            error?.invoke("no user or audio mode")
        } else if (MeetingServer.changeAudioMode(request.getMeetingId(), userId, mode, request.getReason() ?: 0)) {
            success?.invoke(request.getResult())
        } else {
            error?.invoke("refused")
        }
    }
}
