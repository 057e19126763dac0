/*
 * Presents the in-meeting status bar by standing between three collaborators that the base class
 * receives: control, viewControl and router. control answers state questions such as recording,
 * transcribing, language, seq id and width, and is always called without a null check. viewControl
 * receives the update* calls that push new state into the view. router handles popups, anchors,
 * margins, panels and layout questions. meetingService is read directly for meeting-level data.
 * Calls to router and viewControl use safe calls, so when either is absent, getters fall back to
 * false, 0, 0.0f or null and commands do nothing.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import ai.AiUsage
import android.app.Activity
import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.basedialog.BaseDialogManager
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import com.ss.android.vc.meeting.module.topbar.minutes.MinutesManager
import com.ss.android.vc.meeting.module.topbar.statusbar.viewholder.StatusBarViewHolder
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.vc.base.platform.impl.Logger2
import org.json.JSONException
import org.json.JSONObject
import track.TrackerFactory

/**
 * 状态栏 Presenter 实现类
 */
class StatusBarPresenter2(control: StatusBarControl,
                          viewControl: StatusBarView2,
                          router: StatusBarRouter) : BaseTopBarRouter<StatusBarControl, StatusBarView2, StatusBarRouter>(control, viewControl, router), LiveStatusBarView, StatusBarPresenter {

    override fun attachActivity(activity: Activity?) {
        // A null activity is skipped, so no minutes link is opened for this meeting.
        if (activity != null) {
            //打开minutes链接
            MinutesManager.getInstance().openMinutes(activity, meetingId)
        }
    }

    /**
     * 点击Topbar，发送埋点
     */
    override fun reportClick(clickStr: String) {
        // Sends a click event with a single field; for example, reportClick("mic") sends
        // vc_meeting_onthecall_click with {"click":"mic"}. A JSONException from put is caught and
        // logged, so it never reaches the caller.
        try {
            val params = JSONObject()
            params.put("click", clickStr)
            val tracker = TrackerFactory.create(meetingService)
            // TrackerFactory may return null, and then the event is dropped without error.
            tracker?.sendEvent("vc_meeting_onthecall_click", params)
        } catch (e: JSONException) {
            Logger2.logError(getTAG(), "[sendFloatingStatusMoveEvent]", e.message.toString())
        }
    }

    override fun notifyStatusChanged() {
        // Forwards the status-change notice to the router only; the view is not touched here.
        router?.notifyStatusChanged()
    }

    override fun isNetworkAvailable(): Boolean {
        // With no router, the network is reported as unavailable.
        return router?.isNetworkAvailable() ?: false
    }

    override fun getTopMargin(): Int {
        // Both margins read as 0 when there is no router to measure layout.
        return router?.getTopMargin() ?: 0
    }

    override fun getBottomMargin(): Int {
        return router?.getBottomMargin() ?: 0
    }

    override fun getStatusBarColor(): Int {
        return control.getStatusBarColor()
    }

    override fun showPopupAnchored(anchorView: View?, shouldPendingImmerse: Boolean) {
        router?.showPopupAnchored(anchorView, shouldPendingImmerse)
    }

    override fun isViewAttached(): Boolean {
        // Any dialog shown through BaseDialogManager counts as attached, even when router is null
        // or says the view is detached.
        val popupVisible = BaseDialogManager.getInstance().isShowing()
        // `== true` turns a null router answer into false.
        return popupVisible || router?.isViewAttached() == true
    }

    override fun updateDuration(duration: Long?) {
        viewControl?.updateDuration(duration)
    }

    override fun isHost(): Boolean {
        return router?.isHost() ?: false
    }

    override fun closeStatusPanel() {
        router?.closeStatusPanel()
    }

    override fun isMinutesOn(): Boolean {
        return router?.isMinutesOn() ?: false
    }

    override fun getDefaultLanguage(): LanguageType? {
        return router?.getDefaultLanguage()
    }

    override fun updateTranscribeStatus(transcribeStatus: InMeetingData.TranscribeStatusData.Status) {
        viewControl?.updateTranscribeStatus(transcribeStatus)
    }

    override fun isTranscribing(): Boolean {
        return control.isTranscribing()
    }

    override fun getTAG(): String {
        return "StatusBarPresenter"
    }

    override fun getRecordingStatus(): InMeetingData.RecordMeetingData.RecordingStatus {
        // Without a meeting service, the status defaults to NONE rather than null, so callers
        // always get a value.
        return meetingService?.getRecordingStatus() ?: InMeetingData.RecordMeetingData.RecordingStatus.NONE
    }

    override fun getParticipantRole(): ParticipantRole? {
        return meetingService?.getParticipantRole()
    }

    override fun setFullScreen(showFullScreen: Boolean) {
        viewControl?.setFullScreen(showFullScreen)
    }

    override fun hideStatusBar() {
        // The router hides its side first, and then the view hides the bar itself; both steps run
        // on every call.
        router?.hideStatusBar()
        viewControl?.hideStatusBar()
    }

    override fun showLandscapeAnchor(anchor: View, isMobileLandscape: Boolean) {
        router?.showLandscapeAnchor(anchor, isMobileLandscape)
    }

    override fun updateLockState(isLocked: Boolean) {
        // The lock indicator is updated in the view before the router's onLockChanged runs. With a
        // null router, only the view changes.
        viewControl?.updateLockState(isLocked)
        router?.onLockChanged()
    }

    override fun showPortraitAnchor(anchor: View, isMobileLandscape: Boolean) {
        router?.showPortraitAnchor(anchor, isMobileLandscape)
    }

    override fun updateNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType?) {
        viewControl?.updateNetworkIcon(isShow, networkIconType)
    }

    override fun setSafeMargin(safeMargin: Int) {
        router?.setSafeMargin(safeMargin)
    }

    override fun getInterpretationFlag(): Boolean? {
        return router?.getInterpretationFlag()
    }

    override fun updateLanguage(languageType: LanguageType?) {
        viewControl?.updateLanguage(languageType)
    }

    override fun isMinutesEnabled(): Boolean {
        // Unlike the nearby getters, there is no false fallback here; the `!!` means
        // meetingService must be set when this is called.
        return meetingService!!.getMinutesInfo().isEnabled()
    }

    override fun isFloatingWindow(): Boolean {
        return router?.isFloatingWindow() ?: false
    }

    override fun getAiUsage(): AiUsage? {
        return router?.getAiUsage()
    }

    override fun isRecording(): Boolean {
        return control.isRecording()
    }

    override fun isUnlocked(): Boolean {
        return router?.isUnlocked() ?: false
    }

    override fun isShowing(): Boolean {
        return router?.isShowing() ?: false
    }

    override fun isInterpretationEnabled(): Boolean {
        // Interpretation state is split: the enabled check comes from control, the flag from
        // router (getInterpretationFlag), and the live on/off display from viewControl.
        return control.isInterpretationEnabled()
    }

    override fun updateListeningState(isListening: Boolean) {
        viewControl?.updateListeningState(isListening)
    }

    override fun isStrategyForceFloat(): Boolean {
        return control.isStrategyForceFloat()
    }

    override fun getLockFlag(): Boolean? {
        return router?.getLockFlag()
    }

    override fun getMeetingSource(): VideoChat.MeetingSource? {
        return meetingService?.getMeetingSource()
    }


    override fun getDuration(): Long? {
        // null means the router is absent or has no duration to give; updateDuration pushes a
        // duration to the view separately.
        return router?.getDuration()
    }

    override fun dismissPopup() {
        router?.dismissPopup()
    }

    override fun getLanguageType(): LanguageType {
        // Comes from control, so it is never null here, unlike getDefaultLanguage, which can be
        // null through router.
        return control.getLanguageType()
    }

    override fun updateRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus?) {
        viewControl?.updateRecordingStatus(recordingStatus)
    }

    override fun updateMinutesState(isMinutesOn: Boolean, minutesSeqId: String) {
        // The view gets the new minutes state and its seq id first, and then the router is told
        // through onMinutesChanged, the same order used for lock changes.
        viewControl?.updateMinutesState(isMinutesOn, minutesSeqId)
        router?.onMinutesChanged()
    }

    override fun getCurrentMode(): ViewModeControl.ViewMode {
        // 没有 router 或 router 未给出模式时默认宫格
        return router?.getViewMode() ?: ViewModeControl.ViewMode.GRID
    }

    override fun onStatusBarClick() {
        router?.onStatusBarClick()
    }

    override fun switchViewHolder(currentViewHolder: StatusBarViewHolder?, lastViewHolder: StatusBarViewHolder?) {
        // switchViewHolder and replaceViewHolder both pass the current and previous holders
        // unchanged to router, which decides how to swap them.
        router?.switchViewHolder(currentViewHolder, lastViewHolder)
    }

    override fun replaceViewHolder(currentViewHolder: StatusBarViewHolder?, lastViewHolder: StatusBarViewHolder?) {
        router?.replaceViewHolder(currentViewHolder, lastViewHolder)
    }

    override fun isSharing(): Boolean {
        return control.isSharing()
    }

    override fun showViewAnchored(anchorView: View?, shouldPendingImmerse: Boolean) {
        router?.showViewAnchored(anchorView, shouldPendingImmerse)
    }

    override fun updateShowFlag(isShow: Boolean) {
        viewControl?.updateShowFlag(isShow)
    }

    override fun showLiveStatus() {
        router?.showLiveStatus()
    }

    override fun isLiveOn(): Boolean {
        // Live status is false without a router; showLiveStatus and updateLiveData handle display
        // separately.
        return router?.isLiveOn() ?: false
    }

    override fun showGuideTip(anchorView: View, guideType: VideoChatGuideConstants.GuideType, mobileLandscape: Boolean) {
        router?.showGuideTip(anchorView, guideType, mobileLandscape)
    }

    override fun isRecordingEnabled(): Boolean {
        return router?.isRecordingEnabled() ?: false
    }

    override fun updateInterpretationState(isInterpretationOn: Boolean) {
        viewControl?.updateInterpretationState(isInterpretationOn)
    }

    override fun updateLiveData(liveData: LiveDataInfo?) {
        viewControl?.updateLiveData(liveData)
    }

    override fun forceRefresh(force: Boolean) {
        // The flag is passed through to control unchanged; onResume calls the same refresh with
        // true.
        control.forceRefresh(force)
    }

    override fun isSafeMarginApplied(): Boolean {
        return router?.isSafeMarginApplied() ?: false
    }

    override fun updateAudienceCount(audienceNum: Int) {
        viewControl?.updateAudienceCount(audienceNum)
    }

    override fun showMoreMenu(anchorView: View?) {
        router?.showMoreMenu(anchorView)
    }

    override fun isCountDownShowing(): Boolean {
        return control.isCountDownShowing()
    }

    override fun isSubtitleOn(): Boolean {
        return control.isSubtitleOn()
    }

    override fun getVideoChat(): VideoChat? {
        return meetingService?.getVideoChat()
    }

    override fun isMinutesShowing(): Boolean {
        return control.isMinutesShowing()
    }

    /**
     * The tip is a nested pair: a Boolean, then a string paired with an i18n key info. The whole
     * result is null when there is no router.
     */
    override fun getTranscribeTip(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>? {
        return router?.getTranscribeTip()
    }

    override fun isRecordingPaused(): Boolean {
        return router?.isRecordingPaused() ?: false
    }

    override fun isLiveStatusListening(): Boolean {
        // A missing viewControl reads as not listening because of the `== true` comparison.
        return viewControl?.isLiveStatusListening() == true
    }

    override fun updateSeqId(seqId: String?) {
        // The seq id is stored in control; isSameSeqId also asks control to compare.
        control.setSeqId(seqId)
    }

    override fun isInterpreting(): Boolean {
        // The same `== true` pattern makes this false when viewControl is null.
        return viewControl?.isInterpreting() == true // 能否封装到control里边
    }

    override fun isTopBarShowing(): Boolean {
        return router?.isTopBarShowing() ?: false
    }

    override fun getStatusBarWidth(): Int {
        return control.getStatusBarWidth()
    }

    override fun isMuted(): Boolean {
        return control.isMuted()
    }

    override fun getStatusBarHeight(): Float {
        // Height is a Float from the view and falls back to 0.0f, while width comes from control
        // as an Int.
        return viewControl?.getStatusBarHeight() ?: 0.0f
    }

    override fun isSameSeqId(seqId: String?): Boolean {
        return control.isSameSeqId(seqId)
    }

    override fun isCastingShareContent(): Boolean {
        return control.isCastingShareContent()
    }

    override fun updateAiUsage(aiUsage: AiUsage) {
        viewControl?.updateAiUsage(aiUsage)
    }

    override fun getNetworkIconType(): TopBarControl.NetworkIconType? {
        return control.getNetworkIconType()
    }

    override fun bindView(view: View) {
        router?.bindView(view)
    }

    override fun getCountDownFlag(): Boolean {
        // Returns exactly what isCountDownShowing returns, since both read
        // control.isCountDownShowing().
        return control.isCountDownShowing()
    }

    override fun isAudienceMode(): Boolean {
        // Only the WEBINAR_ATTENDEE role counts as audience; every other role gives false.
        return meetingService.getParticipantMeetingRole() == ParticipantMeetingRole.WEBINAR_ATTENDEE
    }

    override fun isLiveEnabled(): Boolean {
        // Live is enabled exactly when isHost is true, so it is false when there is no router.
        return isHost()
    }

    override fun isLocked(): Boolean {
        return meetingService.isLocked()
    }

    override fun getMeetingCount(): Int {
        return meetingService.getParticipantCount()
    }

    override fun onResume() {
        // Each resume forces a refresh through control, the same as calling forceRefresh(true).
        control.forceRefresh(true)
    }
}
