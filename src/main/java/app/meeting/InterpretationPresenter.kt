/*
 * Connects the interpretation module's panels and views to the running meeting. Each callback does
 * one of four things: reads meeting state through meetingService, hands an interpretation
 * operation to the control, forwards a UI update to viewControl, or routes a cross-module action
 * through the router. Apart from the tag and a non-null router reference, nothing is stored, so
 * every answer reflects the meeting at the moment of the call. Listener add and remove methods
 * only pass through, so callers must pair them. Language and open-state change events update the
 * view first and then refresh the status panel item through the router.
 */
package app.meeting

import android.view.View
import android.widget.ImageView
import com.ss.android.vc.common.utils.MeetingAvatarUtil as AvatarUtils
import com.ss.android.vc.dependency.LoginDependency
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InterpreterSetting
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.SetInterpreter
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.VideoChatSettings
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.framework.manager.MeetingUtil
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.model.LobbyData
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.floating.toolbar.position.FloatingToolbarWidgetType
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.mvptemp.MvpTempModel
import com.ss.android.vc.meeting.utils.ParticipantUtil
import interpretation.LanguageConfig
import interpretation.ParticipantUserUtil
import interpreter.InterpretationInfo
import meeting.MeetingSession
import presenter.PresenterModel
import meetinginfo.FollowController
import meetinginfo.MeetingInfo
import meetinginfo.MeetingInfo2
import meetinginfo.MeetingStateUtils
import featuregating.FeatureGating
import subtitle.SubtitleUtils
import java.util.ArrayList

/**
 * Implements both the participant panel callback and the meeting presenter callback, so one
 * instance serves panels built against either contract.
 */
class InterpretationPresenter(
    control: InterpretationControl,
    viewControl: InterpretationViewControl,
    router: InterpretationRouter
) : BaseTopBarRouter<InterpretationControl, InterpretationViewControl, InterpretationRouter>(
    control, viewControl, router
), MeetingViewCallback.ParticipantPanelCallback,
    MeetingViewContract.MeetingPresenterCallback {

    private val tagName = "InterpretationPresenter"
    /**
     * A non-null copy of the constructor's router, so isSketchOn and setInterpretationEntryVisible
     * can call it directly. Other methods use the base class's nullable router and fall back on
     * defaults.
     */
    private val interpretationRouter = router

    /**
     * True when any one of four conditions holds: the temp model reports transcribing, the router
     * reports subtitles on, the subtitle feature gate is enabled and SubtitleUtils reports
     * support, or the temp model reports recording. A missing temp model or router makes its own
     * condition false, so with both absent only the feature-gate check can return true.
     */
    private fun canShowInterpretation(): Boolean {
        return if (meetingService.getMvpTempModel()?.isTranscribing() == true ||
            this.router?.isSubtitleOn() == true ||
            (FeatureGating.isEnabled("byteview.asr.subtitle") && SubtitleUtils.isSupported()) ||
            meetingService.getMvpTempModel()?.isRecording() == true
        ) {
            true
        } else {
            false
        }
    }

    override fun isSharer(): Boolean {
        return MeetingStateUtils.isSharer(meetingService)
    }

    override fun isSharing(): Boolean {
        return MeetingStateUtils.isSharing(meetingService)
    }

    override fun isSketchOn(): Boolean {
        return this.interpretationRouter.isSketchOn()
    }

    override fun isShareScreenOn(): Boolean? {
        return MeetingStateUtils.isShareScreenOn(this.meetingService)
    }

    override fun postDelayedRefresh() {
        router?.postDelayedRefresh()
    }

    /**
     * Hands the list, the session and the current login user id to ParticipantUtil. When no
     * meeting session exists, nothing is done.
     */
    override fun sortParticipants(participants: List<Participant>) {
        meetingService.getMeetingSession()?.let {
            ParticipantUtil.sortParticipants(participants, it, LoginDependency.getCurrentUserId())
        }
    }

    override fun showSettingPopup(view: View?, isSuitQuota: Boolean, isHost: Boolean, isInterpretationMeeting: Boolean) {
        viewControl?.showSettingPopup(view, isSuitQuota, isHost, isInterpretationMeeting)
    }

    override fun getVideoChatSettings(): VideoChatSettings? {
        return meetingService.getVideoChat()?.videoChatSettings
    }

    /**
     * isBreakoutRoomActive and isInBreakoutRoom both end in the same breakout-control check
     * through the router, and both give false when the router is absent.
     */
    override fun isBreakoutRoomActive(): Boolean {
        return router?.isBreakoutRoomActive() ?: false
    }

    override fun getParticipantMap(): Map<String, Participant>? {
        return meetingService.getParticipantInfo()?.getParticipantMap()
    }

    override fun isCall(): Boolean {
        return MeetingUtil.isCall(meetingService.getMeetingSession())
    }

    override fun switchChannel(channel: String?) {
        control.switchChannel(channel)
    }

    override fun getWhiteboard(): WhiteboardInfo? {
        return router?.getWhiteboard()
    }

    override fun getParticipants(): MutableList<Participant>? {
        return meetingService.getParticipantInfo()?.getParticipants()
    }

    override fun addParticipantListener(listener: MeetingInfo2.ParticipantListener) {
        meetingService.addParticipantListener(listener)
    }

    override fun dismissPanel() {
        router?.dismissPanel()
    }

    /**
     * Matches the user against the current participant map through ParticipantUserUtil. The map
     * passed in is null when participant info is unavailable.
     */
    override fun isUserInMeeting(user: ByteviewUser?): Boolean {
        return ParticipantUserUtil.isSameUser(user, meetingService.getParticipantInfo()?.getParticipantMap())
    }

    override fun getSelectedLanguage(): LanguageType {
        return control.getSelectedLanguage()
    }

    override fun removeParticipantListener(listener: MeetingInfo2.ParticipantListener) {
        meetingService.removeParticipantListener(listener)
    }

    override fun isInBreakoutRoom(): Boolean {
        return router?.isInBreakoutRoom() ?: false
    }

    override fun getMvpTempModel(): MvpTempModel? {
        return meetingService.getMvpTempModel()
    }

    override fun stopInterpretation() {
        control.stopInterpretation()
    }

    override fun loadAvatar(
        avatarKey: String?,
        userId: String?,
        userType: ParticipantType?,
        mPresenterIv: ImageView?,
        width: Int,
        height: Int
    ) {
        AvatarUtils.loadAvatar(meetingService, avatarKey, userId, userType, mPresenterIv, width, height)
    }

    override fun getBreakoutRoom(): VCBreakoutRoomInfo? {
        return router?.getBreakoutRoom()
    }

    override fun setToolbarWidgetMargin(widgetType: FloatingToolbarWidgetType, bottomMargin: Int, height: Int) {
        router?.setToolbarWidgetMargin(widgetType, bottomMargin, height)
    }

    override fun setToolbarWidgetVisibility(widgetType: FloatingToolbarWidgetType, shown: Boolean) {
        router?.setToolbarWidgetVisibility(widgetType, shown)
    }

    override fun resumeInterpretation() {
        router?.resumeInterpretation()
    }

    override fun selectLanguage(languageType: LanguageType) {
        control.selectLanguage(languageType)
    }

    override fun getSetInterpreters(): List<SetInterpreter>? {
        return meetingService.getParticipantInfo()?.getSetInterpreters()
    }

    override fun showInterpreterPanel(isShow: Boolean) {
        viewControl?.showInterpreterPanel(isShow)
    }

    /**
     * Reads the current value of the video chat config state. Returns null when the state holds no
     * value or the value has no language list.
     */
    override fun getSupportedLanguages(): List<LanguageType>? {
        return meetingService.getUserComponentContext().getVideoChatConfigState().value()
            ?.meetingSupportInterpretationLanguage
    }

    override fun isInterpretationAvailable(): Boolean? {
        // Requires the router to report availability as exactly true and cloud recording as off.
        // For example, available=true with recording=false gives true, and available=true with
        // recording=true gives false. A null availability gives false, and the recording default
        // of true means a missing router can never pass.
        return router?.getInterpretationAvailable() == true && !(router?.isCloudRecordingOn() ?: true)
    }

    override fun getToolbarWidgetHeight(widgetType: FloatingToolbarWidgetType): Int {
        return router?.getToolbarWidgetHeight(widgetType) ?: 0
    }

    override fun getLanguageConfig(): LanguageConfig {
        return control.getLanguageConfig()
    }

    override fun getMeetingInfo(): MeetingInfo? {
        return meetingService.getMeetingData()?.getMeetingInfo()
    }

    override fun getInterpretingLanguage(): LanguageType {
        return control.getInterpretingLanguage()
    }

    override fun getMeetingSession(): MeetingSession? {
        return meetingService.getMeetingSession()
    }

    /**
     * Copies the participant map's values into a new list, so later changes to the map do not
     * alter the result. The order follows the map's iteration order.
     */
    override fun getParticipantList(): List<Participant>? {
        return meetingService.getParticipantInfo()?.getParticipantMap()?.values?.toList()
    }

    /**
     * Walks meeting data, meeting info, in-meeting info and the interpretation setting entity in
     * turn; a null at any step yields null.
     */
    override fun getInterpreterSettings(): ArrayList<SetInterpreter>? {
        return meetingService.getMeetingData()?.getMeetingInfo()?.getInMeetingInfo()
            ?.interpretationSettingEntity?.interpreterSettings
    }

    override fun getSessionId(): String? {
        return meetingService.getSessionId()
    }

    override fun isAudioConnected(): Boolean {
        return router?.isAudioConnected() ?: false
    }

    override fun updateSelfLanguage(languageType: LanguageType) {
        router?.updateSelfLanguage(languageType)
    }

    override fun showLanguagePanel(isShow: Boolean) {
        viewControl?.showLanguagePanel(isShow)
    }

    override fun addFollowListener(listener: FollowController.FollowListener) {
        meetingService.getMeetingData()?.getMeetingInfo()?.getFollowController()?.addListener(listener)
    }

    override fun getMeetingSource(): VideoChat.MeetingSource {
        return meetingService.getMeetingSource()
    }

    override fun isInterpreting(): Boolean {
        return control.isInterpreting()
    }

    override fun refreshBottomBar() {
        router?.refreshBottomBar()
    }

    override fun isInterpretationSupported(): Boolean {
        return meetingService.isInterpretationEnabled()
    }

    override fun addMeetingStateListener(listener: MeetingInfo.MeetingStateListener) {
        meetingService.addMeetingStateListener(listener)
    }

    /**
     * Updates the view, then asks the router to refresh the interpretation item in the status
     * panel.
     */
    override fun onLanguageChanged(languageType: LanguageType?) {
        viewControl?.onLanguageChanged(languageType)
        router?.showStatusPanelItem()
    }

    override fun getCreatingId(): String {
        // Substitutes an empty string when the service has no creating id, so the declared
        // non-null return type holds.
        return meetingService.getCreatingId()?:""
    }

    override fun getTAG(): String {
        return tagName
    }

    override fun getVideoChat(): VideoChat? {
        return meetingService.getVideoChat()
    }

    override fun getLobbyData(): LobbyData? {
        return meetingService.getMeetingData().getLobbyData()
    }

    override fun setInterpreter(interpreterSetting: InterpreterSetting?, role: ParticipantMeetingRole?) {
        // Adds the service's current meeting id, so callers pass only the setting and role.
        control.setInterpreter(meetingService.getMeetingId(), interpreterSetting, role)
    }

    override fun removeFollowListener(listener: FollowController.FollowListener) {
        meetingService.getMeetingData()?.getMeetingInfo()?.getFollowController()?.removeListener(listener)
    }

    override fun isBreakoutRoomJoinable(): Boolean {
        return router?.isBreakoutRoomJoinable() ?: false
    }

    override fun setImmersed(visible: Boolean) {
        router?.setImmersed(visible)
    }

    override fun adjustTopSpace(originTopSpace: Int, minTopSpace: Int) {
        router?.adjustTopSpace(originTopSpace, minTopSpace)
    }

    override fun isInterpretationOpen(): Boolean? {
        return control.isInterpretationOpen()
    }

    override fun getFollowShareSubType(): FollowInfo.ShareSubType? {
        return router?.getFollowShareSubType()
    }

    override fun getSelfParticipant(): Participant? {
        return meetingService.getParticipantInfo()?.getSelfParticipant()
    }

    override fun setLanguageConfig(compareInterpreterViewModel: LanguageConfig?) {
        control.setLanguageConfig(compareInterpreterViewModel)
    }

    override fun getParticipantInfo(): MeetingInfo2? {
        return meetingService.getParticipantInfo()
    }

    override fun getInterpretationInfo(): InterpretationInfo? {
        return control.getInterpretationInfo()
    }

    override fun onInterpreterEnterMeeting(participant: Participant?) {
        viewControl?.onInterpreterEnterMeeting(participant)
    }

    override fun onInterpreterLeaveMeeting(participant: Participant?) {
        viewControl?.onInterpreterLeaveMeeting(participant)
    }

    /**
     * Same view-then-status-panel order as onLanguageChanged.
     */
    override fun onOpenInterpretationChanged(isOpen: Boolean) {
        viewControl?.onOpenInterpretationChanged(isOpen)
        router?.showStatusPanelItem()
    }

    /**
     * The router notification runs every time, even with null participants. The view is told only
     * when both the previous and the current self participant are present.
     */
    override fun onSelfInterpretationRoleUpdate(lastSelf: Participant?, currentSelf: Participant?) {
        router?.notifyRoleUpdate(lastSelf, currentSelf)
        if(lastSelf != null && currentSelf != null){
            viewControl?.onSelfInterpretationRoleUpdate(lastSelf, currentSelf)
        }
    }

    override fun onSelfInterpretingLanguageUpdate(
        lastLanguageType: InterpreterSetting?,
        currentLanguageType: InterpreterSetting?
    ) {
        viewControl?.onSelfInterpretingLanguageUpdate(lastLanguageType, currentLanguageType)
    }

    override fun onSelfToConfirmInterpretation(first: LanguageType?, second: LanguageType?) {
        viewControl?.onSelfToConfirmInterpretation(first, second)
    }

    override fun getParticipantCount(): Int {
        // Counts every entry in the participant map, whereas getOnlineParticipantCount counts only
        // online participants. Both return 0 without participant info.
        return meetingService.getParticipantInfo()?.getParticipantMap()?.size ?: 0
    }

    override fun getInterpreterState(): Boolean {
        return router?.getInterpreterState() ?: false
    }

    override fun isContentShared(): Boolean {
        // Content counts as shared when follow is on or the router reports cloud recording. A
        // missing router counts as not recording.
        return MeetingStateUtils.isFollowOn(this.meetingService) || (router?.isCloudRecordingOn() ?: false)
    }

    override fun setInterpretationEntryVisible(shown: Boolean) {
        interpretationRouter.setInterpretationEntryVisible(shown)
    }

    override fun onRoleChanged(role: ParticipantMeetingRole?) {
        viewControl?.onRoleChanged(role)
    }

    override fun getDisplayMode(): DisplayMode? {
        return meetingService.getDisplayMode()
    }

    override fun removeMeetingStateListener(listener: MeetingInfo.MeetingStateListener) {
        meetingService.removeMeetingStateListener(listener)
    }

    override fun getActiveUser(): ByteviewUser? {
        return router?.getActiveUser()
    }

    override fun isRoomMeeting(): Boolean {
        return MeetingUtil.isRoomMeeting(this.meetingService.getMeetingSession())
    }

    override fun getMeetingType(): VideoChat.Type {
        return meetingService.getType()
    }

    override fun resetBottomStatus() {
        router?.resetBottomStatus()
    }

    override fun getOnlineParticipantCount(): Int {
        return (meetingService.getParticipantInfo()?.getOnlineParticipants()?.size ?: 0)
    }

    override fun setOriginalAudioMuted(mute: Boolean) {
        control.setOriginalAudioMuted(mute)
    }

    override fun isWebinar(): Boolean {
        return meetingService.isWebinar()
    }

    /**
     * Reuses the control's open state, so it is null whenever isInterpretationOpen returns null.
     */
    override val showToastFlag: Boolean? get() = isInterpretationOpen()
    override fun isRecording(): Boolean = meetingService.isRecording()
    /**
     * Filters the full participant list by the host-or-cohost flag. Returns null when participant
     * info is missing.
     */
    override val hostParticipants: List<Participant?>? get() = getParticipants()?.filter { it.isHostOrCoHost }
    override val meetingId: String? get() = meetingService.getMeetingId()
    override val presenterModel: PresenterModel? get() = getMvpTempModel()
    /**
     * Camera on is the inverse of the camera-muted flag. isCameraOn and isAudioMuted below reuse
     * this value and isSelfMuted.
     */
    override val isLocalVideoOn: Boolean get() = !meetingService.isCameraMuted()
    override val isSelfMuted: Boolean get() = meetingService.isMicrophoneMuted()
    /**
     * Encodes a boolean as an int, as getMeetingMode does for webinars: 1 while sharing, otherwise
     * 0.
     */
    override fun getLayoutIndex(): Int = if (isSharing()) 1 else 0
    override fun getMeetingMode(): Int = if (isWebinar()) 1 else 0
    override fun isHost(): Boolean = meetingService.isHost()
    // The interpretation panels load nothing, and the meeting screen has no lobby view to show.
    override fun hideLoading() {}
    /**
     * Passes the language's languageType as the channel, so a null language switches to a null
     * channel.
     */
    override fun setSpokenLanguage(languageType: LanguageType?) = control.switchChannel(languageType?.languageType)
    /**
     * Visible means participant info currently holds a self participant.
     */
    override val isUserVisible: Boolean get() = getSelfParticipant() != null
    override val mute: Boolean? get() = control.isOriginalAudioMuted
    override val isMeetingActive: Boolean get() = meetingService.isMeetingActive()
    /**
     * A host can always use the mute control. Others can too, unless settings exist and set
     * allowPartiUnMute to false, so missing settings leave it enabled.
     */
    override val isMuteClickEnable: Boolean get() = isHost() || getVideoChatSettings()?.allowPartiUnMute != false
    override val isCameraOn: Boolean get() = isLocalVideoOn
    override val isAudioMuted: Boolean get() = isSelfMuted
    override fun showLobby() {}
    /**
     * Mirrors the router's breakout-room joinable check and gives false without a router.
     */
    override val allowJoinFlag: Boolean? get() = isBreakoutRoomJoinable()
    override fun getLocalParticipant(): Participant = meetingService.getLocalParticipant()

    // In a regular meeting the entry is also shown while the bottom bar reports it.
    override fun shouldShowInterpretationEntry(): Boolean {
        // Compares the meeting type by identity. For example, a MEET meeting with no subtitle or
        // recording signal but a shown bottom bar gives true, while any other type in the same
        // state gives false. A null bottom-bar answer counts as not shown.
        return if (this.meetingService.getType() === VideoChat.Type.MEET) {
            if (this.canShowInterpretation() || this.router?.isBottomBarShown() == true) true else false
        } else {
            this.canShowInterpretation()
        }
    }

}
