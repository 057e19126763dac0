package meeting

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingModel
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.mvptemp.MeetingServiceImpl

/**
 * The meeting the user is in: the video chat that the user component fetched (and keeps up to
 * date), its root control and its service.
 */
class Meeting(val userComponent: MeetingUserComponent) {
    val videoChat: VideoChat
        get() = userComponent.videoChat!!

    val rootControl = MeetingRootControl(this)

    val meetingService: MeetingService = MeetingServiceImpl(this)

    private val meetingModel = MeetingModel(this)

    fun getVideoChatType(): VideoChat.Type = videoChat.type

    fun getMeetingModel(): MeetingModel = meetingModel
}
