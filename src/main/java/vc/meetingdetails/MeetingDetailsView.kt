/*
 * Defines the callbacks a meeting details view relies on: click actions, nullable getters for
 * meeting identity and data, and Boolean state flags, on top of the layout queries inherited from
 * MeetingDetailsViewDelegate. MeetingDetailsPresenter implements it, reading meeting state from
 * the meeting service and passing delegate queries to MeetingDetailsRouter.
 */
package vc.meetingdetails

import android.app.Activity
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.CalendarInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.vc.core.inmeeting.model.MeetingData
import meetingmodel.MeetingCallbackHolder
import meetingmodel.MeetingInfo

interface MeetingDetailsView : MvpActionView {

    /**
     * In MeetingDetailsPresenter, the flags below read as false when state is missing, except
     * isWaitingRoomEnabled, which reads as true.
     */
    interface MeetingDetailsCallbacks : MeetingDetailsViewDelegate, MeetingModuleView {
        fun openUserProfile(activity: Activity, user: ByteviewUser)
        fun onInviteClick()
        fun onShareClick()
        fun onRecordClick()
        fun onSettingsClick()

        /**
         * Getters return null when the meeting service or the field is unavailable, so callers
         * must handle null.
         */
        fun getMeetingId(): String?
        fun getMeetingPassword(): String?
        fun getMeetingType(): VideoChat.Type?
        fun getMeetingSource(): VideoChat.MeetingSource?
        fun getMeetingData(): MeetingData?
        fun getCalendarInfo(): CalendarInfo?
        fun getMeetingOwner(): ByteviewUser?
        fun getMeetingSettings(): MeetingInfo?
        fun getMeetingSettingsData(): MeetingCallbackHolder?
        fun getUserService(): VideoChatUserService?
        fun getVideoChat(): VideoChat?

        fun isMicOn(): Boolean
        fun isCameraOn(): Boolean
        fun isSharing(): Boolean
        fun isHostOrCoHost(): Boolean
        fun isOwnerLarkUser(): Boolean
        fun isInterviewMeetOwner(): Boolean
        fun isWaitingRoomEnabled(): Boolean
        fun isSecurityEnabled(): Boolean
        fun isSubtitleEnabled(): Boolean
        fun isRecordingAllowed(): Boolean
        fun isMeetingLocked(): Boolean
    }
}
