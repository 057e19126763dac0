/*
 * Bundles the meeting service's state with one grid model, so grid code can read meeting id,
 * source, video chat, meeting data and the model's participant together. The companion factory
 * reads each value once from the service. Only gridModel can be reassigned afterwards, and the
 * role stays private for the validity check.
 */
package meeting.grid

import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.framework.manager.MeetingUtil
import com.ss.android.vc.meeting.module.multi.presenter.MeetingGridModel
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.vc.core.inmeeting.model.MeetingData

/**
 * 会议数据快照 <br>
 * > 封装了当前会议的核心状态快照，包括会议来源、参与者状态及当前展示的模型 <br>
 */
class MeetingSnapshot(
    val videoChat: VideoChat,
    val meetingId: String,
    val meetingSource: VideoChat.MeetingSource,
    private val myParticipantRole: ParticipantRole?,
    val meetingData: MeetingData?,
    val participant: Participant?,
    /**
     * 当前会议的模型对象
     */
    var gridModel: MeetingGridModel?
) {
    /**
     * 验证参与者状态是否合法 <br>
     */
    fun isParticipantStateValid(): Boolean {
        // Passes the source, role and participant captured at creation. Reassigning gridModel
        // later does not update participant, so this check still uses the first model's
        // participant.
        return MeetingUtil.isParticipantStateValid(meetingSource, myParticipantRole, participant)
    }

    /**
     * Because the companion is named Factory, create is callable as MeetingSnapshot.create or
     * MeetingSnapshot.Factory.create.
     */
    companion object Factory {
        /**
         * 工厂方法：根据当前会议服务与网格模型创建一个会议快照 <br>
         *
         * @param vcMeetingService 会议核心服务，提供基础状态
         * @param model 会议网格模型，提供当前参与者状态
         */
        fun create(vcMeetingService: MeetingService, model: MeetingGridModel): MeetingSnapshot {
            // 1. 提取服务层的核心元数据
            val videoChat = vcMeetingService.videoChat
            val meetingId = vcMeetingService.meetingId
            val meetingSource = vcMeetingService.meetingSource
            val myParticipantRole = vcMeetingService.participantRole
            val meetingData = vcMeetingService.meetingData

            // 2. 提取网格层的参与者状态
            val participant = model.participant

            // 3. 组装并返回实例
            return MeetingSnapshot(
                videoChat = videoChat,
                meetingId = meetingId,
                meetingSource = meetingSource,
                myParticipantRole = myParticipantRole,
                meetingData = meetingData,
                participant = participant,
                gridModel = model
            )
        }
    }
}
