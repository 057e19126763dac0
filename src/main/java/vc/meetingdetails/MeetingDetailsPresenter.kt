/*
 * Serves the meeting details view: it answers the view's queries and clicks from meetingService
 * state and passes layout and theme questions to childRouter. Construction registers it as the
 * control's listener, so refresh and top-bar events from MeetingDetailsControl reach viewControl
 * through it. Settings flags read as false when the service or its state is missing, except
 * isWaitingRoomEnabled.
 */
package vc.meetingdetails

import ai.AiInfoRouter
import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.ss.android.lark.utils.LarkContext
import com.ss.android.lark.utils.PackageChannelManager
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.CalendarInfo
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.utils.MeetingClickHandler
import com.ss.android.vc.meeting.utils.UserProfileUtils
import com.ss.android.vc.net.service.VideoChatUserService
import com.ss.vc.core.inmeeting.model.MeetingData
import meetingmodel.MeetingCallbackHolder
import meetingmodel.MeetingInfo

class MeetingDetailsPresenter(
    private val rootContainer: ViewGroup,
    control: MeetingDetailsControl, viewControl: MeetingDetailsViewControl?,
    private val childRouter: MeetingDetailsRouter
) : BaseTopBarRouter<MeetingDetailsControl, MeetingDetailsViewControl, MeetingDetailsRouter>(
    control,
    viewControl, childRouter
), MeetingDetailsView.MeetingDetailsCallbacks, MeetingDetailsContract.Listener {

    init {
        // Registers this presenter with the control, which forwards its refresh and top-bar events
        // to that listener.
        control.initControlListener(this)
    }

    override fun getTAG(): String {
        return "MeetingDetailsPresenter"
    }

    override fun isWaitingRoomEnabled(): Boolean {
        // A missing service or settings state yields true here, whereas the other settings flags
        // yield false.
        return meetingService?.settingsState?.isWaitingRoomEnabled ?: true
    }

    override fun getBackgroundDrawable(): Drawable? {
        return childRouter.getBackgroundDrawable()
    }

    override fun onRefreshUi() {
        // Called via MeetingDetailsControl.onRefreshUi; with no viewControl the refresh is
        // dropped.
        viewControl?.refreshUi()
    }

    override fun getMeetingId(): String? {
        return meetingService?.getMeetingId()
    }

    override fun getMeetingData(): MeetingData? {
        return meetingService?.getMeetingData()
    }

    override fun getMeetingPassword(): String? {
        return meetingService?.password
    }

    override fun showFloatingWindow(activity: Activity, delayTime: Long): Boolean? {
        // Null when the root control has no floating window, as MeetingDetailsRouter shows.
        return childRouter.showFloatingWindow(activity, delayTime)
    }

    override fun getCalendarInfo(): CalendarInfo? {
        return meetingService?.meetingData?.calendarInfo ?: return null
    }

    override fun getUserService(): VideoChatUserService? {
        return meetingService?.videoChatUserService ?: return null
    }

    override fun getTopBarView(): View? {
        return childRouter.getTopBarView()
    }

    override fun openUserProfile(activity: Activity, user: ByteviewUser) {
        UserProfileUtils.openProfile(activity, meetingService, user)
    }

    override fun getMaskDrawable(): Drawable? {
        return childRouter.getMaskDrawable()
    }

    // 非通话、非面试会议，所有者为 LARK_USER 且就是本地参会人，且不是 KA 包
    override fun isOwnerLarkUser(): Boolean {
        // A null meeting type or source passes the first two checks, and TextUtils.equals treats
        // two null ids as equal. Example: a MEET meeting from a non-interview source whose
        // LARK_USER owner's userId matches the local participant id, in a non-KA package, gives
        // true; any CALL gives false at once.
        return getMeetingType() != VideoChat.Type.CALL && getMeetingSource() != VideoChat.MeetingSource.VC_FROM_INTERVIEW
                && getVideoChat()?.meetingOwner?.participantType == ParticipantType.LARK_USER
                && TextUtils.equals(
            getLocalParticipant()?.id,
            getMeetingOwner()?.userId
        ) && !PackageChannelManager.isKABuildPackage(
            LarkContext.getApplication()
        )
    }

    override fun isSecurityEnabled(): Boolean {
        return meetingService?.settingsState?.isSecurityEnabled == true
    }

    override fun getMeetingSettings(): MeetingInfo? {
        return meetingService?.meetingInfo ?: return null
    }

    override fun isRecordingAllowed(): Boolean {
        return meetingService?.settingsState?.isRecordingAllowed == true
    }

    override fun isMeetingLocked(): Boolean {
        return meetingService?.isLocked == true
    }

    override fun getFloatBgColor(): Int? {
        return childRouter.getFloatBgColor()
    }

    override fun isWebinarMode(): Boolean? {
        return childRouter.isWebinarMode()
    }

    override fun isLiveMode(): Boolean {
        return childRouter.isLiveMode()
    }

    override fun getMeetingSource(): VideoChat.MeetingSource? {
        return meetingService?.meetingSource
    }

    /**
     * This and the other click handlers pass meetingService, possibly null, straight to
     * MeetingClickHandler.
     */
    override fun onShareClick() {
        MeetingClickHandler.share(meetingService)
    }

    override fun getVideoChat(): VideoChat? {
        return meetingService?.videoChat
    }

    override fun isSharing(): Boolean {
        return meetingService?.isSharingScreen == true
    }

    override fun onRecordClick() {
        MeetingClickHandler.record(meetingService)
    }

    override fun getMeetingOwner(): ByteviewUser? {
        return meetingService?.videoChat?.meetingOwner
    }

    /**
     * Not part of MeetingDetailsCallbacks; isOwnerLarkUser uses it to compare the local
     * participant with the meeting owner.
     */
    fun getLocalParticipant(): Participant? {
        return meetingService?.participantInfo?.getLocalParticipant() ?: return null
    }

    override fun onInviteClick() {
        MeetingClickHandler.invite(meetingService)
    }

    override fun isHostOrCoHost(): Boolean {
        return meetingService?.meetingSettings?.isHostOrCoHost == true
    }

    override fun getMaskColor(): Int? {
        return childRouter.getMaskColor()
    }

    override fun onSettingsClick() {
        MeetingClickHandler.settings(meetingService)
    }

    override fun isInterviewMeetOwner(): Boolean {
        // Looser than isOwnerLarkUser: the type must be exactly MEET, but the owner is not
        // compared with the local participant and the package is not checked. Example: a MEET
        // meeting from a non-interview source with a LARK_USER owner gives true even when the
        // local user is someone else.
        return getMeetingType() == VideoChat.Type.MEET
                && getVideoChat()?.meetingOwner?.participantType == ParticipantType.LARK_USER
                && getMeetingSource() != VideoChat.MeetingSource.VC_FROM_INTERVIEW
    }

    override fun getAiInfoRouter(): AiInfoRouter? {
        // Uses the inherited router property rather than childRouter; a null router gives null.
        return router?.getAiInfoRouter()
    }

    override fun isSubtitleEnabled(): Boolean {
        return meetingService?.settingsState?.isSubtitleEnabled == true
    }

    override fun toggleTopBar() {
        // Refreshes recording state on the top bar that matches the current layout; see
        // MeetingDetailsRouter.toggleTopBar.
        childRouter.toggleTopBar()
    }

    override fun getMeetingSettingsData(): MeetingCallbackHolder? {
        return meetingService?.meetingCallbackHolder ?: return null
    }

    override fun getMeetingType(): VideoChat.Type? {
        return meetingService?.type
    }

    override fun onShowTopBar() {
        // Called via MeetingDetailsControl.onShowTopBar and onHideTopBar; both are dropped when
        // viewControl is null.
        viewControl?.showTopBar()
    }

    override fun onHideTopBar() {
        viewControl?.hideTopBar()
    }

    override fun isCameraOn(): Boolean {
        return meetingService?.settingsState?.isCameraOn == true
    }

    override fun isMicOn(): Boolean {
        return meetingService?.settingsState?.isMicOn == true
    }

}
