package app.minutes.impl

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.minutes.api.MinutesService
import com.bytedance.lark.sdk.MinutesServer
import com.bytedance.lark.sdk.MinutesServer.RecordingState
import com.norriren.framework.launch.task.AbstractLaunchTask
import com.ss.android.lark.minutes.api.data.StopRecordingReason
import com.ss.android.lark.passportc.api.SignInStandIn
import meetinghost.MeetingHost
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The minutes service of the signed-in user: minutes links open in the viewer, and the user's
 * minutes recording and podcast are controlled on the minutes server. A recording can't go on
 * while the user is in a meeting, nor once recording is disabled.
 */
class MinutesServiceImpl : MinutesService {
    private val hosts = CopyOnWriteArrayList<MeetingHost>()
    private var recordingDisabled = false
    private val userId: String
        get() = SignInStandIn.get().session!!.userId

    override fun isMmUrl(url: String?): Boolean {
        val uri = Uri.parse(url ?: return false)
        return uri.host == MinutesServer.host && uri.path?.startsWith(PATH) == true
    }

    override fun openMm(context: Context, mmUrl: String, openType: Int) {
        if (!isMmUrl(mmUrl)) return
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mmUrl)).putExtra(EXTRA_OPEN_TYPE, openType)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    override fun openMmWithToken(context: Context, token: String, openType: Int) =
        openMm(context, createMmUrlWithToken(token), openType)

    override fun openMmList(context: Context, openType: Int) = openMm(context, "https://${MinutesServer.host}${PATH}home", openType)

    override fun openMmWithItems(context: Context, openType: Int, objectTokens: ArrayList<String>) =
        openMm(context, "https://${MinutesServer.host}${PATH}home?tokens=${objectTokens.joinToString(",")}", openType)

    /** At start: a recording left running while the user was away is paused. */
    override fun getLaunchTask(): AbstractLaunchTask = object : AbstractLaunchTask("minutes") {
        override fun run() = pauseRecording()
    }

    /** A meeting takes the microphone: the recording pauses while its host is in a meeting. */
    override fun attachMeetingHost(hostAgent: MeetingHost) {
        hosts.add(hostAgent)
        if (hostAgent.isInMeeting()) pauseRecording()
    }

    override fun detachMeetingHost(hostAgent: MeetingHost) {
        hosts.remove(hostAgent)
    }

    override fun disableRecording() {
        recordingDisabled = true
        stopRecording(StopRecordingReason.DISABLED)
    }

    override fun stopRecording(reason: StopRecordingReason) = MinutesServer.stopRecording(userId)

    override fun isPodcasting(): Boolean = MinutesServer.isPodcasting(userId)

    override fun isRecordingOrUploading(): Boolean = MinutesServer.recordingState(userId) != null

    override fun pauseRecording() = MinutesServer.pauseRecording(userId)

    override fun isMmExtensionUploading(): Boolean = MinutesServer.recordingState(userId) == RecordingState.UPLOADING

    override fun resumeRealtimeRecording() {
        if (!recordingDisabled && hosts.none { it.isInMeeting() }) MinutesServer.resumeRecording(userId)
    }

    override fun stopPodcasting() = MinutesServer.stopPodcast(userId)

    override fun createMmUrlWithToken(token: String): String = "https://${MinutesServer.host}$PATH$token"

    override fun isRecording(): Boolean = MinutesServer.recordingState(userId) == RecordingState.RECORDING

    companion object {
        const val PATH = "/minutes/"
        const val EXTRA_OPEN_TYPE = "open_type"
    }
}
