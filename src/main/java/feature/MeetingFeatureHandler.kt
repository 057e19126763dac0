package feature

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.request.CreateDocEntityRequest
import doc.DocCallback
import meeting.Meeting

/** The meeting's features that modules ask about. */
class MeetingFeatureHandler(private val meeting: Meeting) {
    /** The shared document the meeting follows, while one is followed. */
    var followInfo: FollowInfo? = null

    private var callMeSeen = false

    /** The meeting calls the user's phone, and the top bar has not shown it yet. */
    fun hasCallMeRequest(): Boolean {
        val calling = meeting.meetingService.getMeetingSpecificData().isCalling
        if (!calling) callMeSeen = false
        return calling && !callMeSeen
    }

    fun clearCallMeBadge() {
        callMeSeen = true
    }

    /** Whether something is shared in the meeting: a screen or a whiteboard. */
    fun getSharingState(): Boolean =
        meeting.meetingService.isSharingScreen() || meeting.rootControl.getWhiteboard()?.isWbShared() == true

    val isWhiteboardShowing: Boolean
        get() = meeting.rootControl.getWhiteboard()?.isWbShared() == true

    val isMeetingEnded: Boolean
        get() = !meeting.meetingService.isMeetingActive()

    /** Only the host and co-hosts control the meeting. */
    val isHostControlsEnabled: Boolean
        get() = meeting.meetingService.getMeetingSettings().isHostOrCoHost()

    /** The document the meeting shares, while one is followed. */
    val documentUrl: String?
        get() = followInfo?.url

    val isCaptionEnabled: Boolean
        get() = isSubtitleOn()

    fun isSubtitleOn(): Boolean = MeetingServer.isSubtitleOn(meeting.getMeetingId())

    fun isCloudRecordingOn(): Boolean = meeting.meetingService.isRecording()

    fun isInterpretationAvailable(): Boolean = meeting.meetingService.isInterpretationEnabled()

    /** The bar's buttons show the meeting's state again. */
    fun refreshButtons() {
        meeting.rootControl.getBottomBar()?.refreshStatus()
    }

    /** Documents are made in the docs app, which the meeting does not hold; DocCallback names no answer to give. */
    fun createDoc(type: CreateDocEntityRequest.CreateDocType?, callback: DocCallback?) {}

    /** The features open no dialogs of their own, so there are none to show or hide. */
    fun setDialogsVisible(visible: Boolean) {}

    companion object {
        @JvmStatic
        fun key(): String = "meeting_feature"

        @JvmStatic
        fun getKey(): String = key()

        @JvmStatic
        fun moduleKey(): String = key()
    }
}
