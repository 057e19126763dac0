/*
 * Relays the meeting assistant's actions and queries between three collaborators and the meeting
 * service. Navigation, summary display, recording and subtitle queries go to router. Popups,
 * dialogs, panels and item views go to viewControl. Enabling the assistant, ownership, usage,
 * notices and request replies go to control. Meeting settings, participants and the session are
 * read from meetingService. Many overrides near the end only forward to earlier methods, so
 * changing a core method such as switchMyAI, dismissAllPopups or refreshAIPanel also changes every
 * alias built on it.
 */
package com.ss.android.vc.meeting.module.myai.mvp

import android.view.View

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.myai.MeetingMyAIViewBase
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.utils.ParticipantUtil
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.net.call.GetMeetingAISummaryCall

import upgrade.UpgradeFeature

import kotlin.Pair

import meeting.Meeting

import audio.AudioStateModel

import usage.AiUsage

/**
 * One instance answers both the toolbar's action interface and the assistant view's presenter
 * interface. The three constructor arguments are handed to BaseTopBarRouter in the same order.
 */
class MyAIPresenter(control: BottomBarViewControl, viewControl: MyAIViewControl, router: MvpPresenterBase) :
    BaseTopBarRouter<BottomBarViewControl, MyAIViewControl, MvpPresenterBase>(
        control,
        viewControl,
        router
    ), MyAIToolbarView.MyAIToolbarActions, MeetingMyAIView.MyAIPresenterView {
    override fun getTAG(): String {
        return "VcMyAIPresenter"
    }

    override fun onSummaryUpdated(
        lastData: MeetingAISummaryData?,
        data: MeetingAISummaryData?,
        fromPush: Boolean,
        fromActionType: GetMeetingAISummaryCall.Companion.ActionType
    ) {
        router?.onSummaryUpdated(lastData, data, fromPush, fromActionType)
    }

    /**
     * The router receives the usage even when it is null. A null usage also hides the usage tips
     * in the view. A non-null usage leaves any shown tips untouched.
     */
    override fun updateAIUsage(aiUsage: AiUsage?, fromPush: Boolean) {
        router?.updateAIUsage(aiUsage, fromPush)
        if (aiUsage == null) {
            viewControl?.hideUsageTips()
        }
    }

    override fun showUsagePopup(anchorView: View?, aiUsage: AiUsage?, fromBottom: Boolean) {
        viewControl?.showUsagePopup(anchorView, aiUsage, fromBottom)
    }

    override fun transferMyAI(participant: Participant, openMyAI: Boolean) {
        control?.transferMyAI(participant, openMyAI)
    }

    override fun switchMyAI(openMyAI: Boolean) {
        control?.switchMyAI(openMyAI)
    }

    override fun openChat() {
        router?.openChat()
    }

    override fun updateRecordingState(isOn: Boolean, fromAI: Boolean) {
        router?.updateRecordingState(isOn, fromAI)
    }

    override fun showMyAIPopup(fromToolBar: Boolean, popupType: Int) {
        viewControl?.showMyAIPopup(fromToolBar, popupType)
    }

    override fun setEntranceVisible(show: Boolean) {
        router?.setEntranceVisible(show)
    }

    override fun onItemClick(itemView: View) {
        viewControl?.onItemClick(itemView)
    }

    override fun openSettings() {
        router?.openSettings()
    }

    override fun showPermissionDialog() {
        viewControl?.showPermissionDialog()
    }

    override fun openSummary() {
        router?.openSummary()
    }

    override fun closeMyAI() {
        router?.closeMyAI()
    }

    override fun openAskAI() {
        router?.openAskAI()
    }

    override fun showFeedback() {
        router?.showFeedback()
    }

    override fun scheduleSummaryRefresh(time: Int) {
        router?.scheduleSummaryRefresh(time)
    }

    override fun getVideoChatSetting(): VideoChatSetting {
        return router.getVideoChatSetting()
    }

    override fun openHelpPage() {
        router?.openHelpPage()
    }

    /**
     * A missing router turns this query into false rather than null. The other router-backed
     * Boolean queries that follow use the same fallback.
     */
    override fun isAIAvailable(): Boolean {
        return router?.isAIAvailable() ?: false
    }

    override fun isSummaryVisible(): Boolean {
        return router?.isSummaryVisible() ?: false
    }

    override fun isSummaryOpen(): Boolean {
        return router?.isSummaryOpen() ?: false
    }

    override fun isMyAIOn(): Boolean {
        return router?.isMyAIOn() ?: false
    }

    override fun stopMyAI() {
        control.stopMyAI()
    }

    override fun getPanelRepo(): PanelRepo? {
        return router?.getPanelRepo()
    }

    override fun showSummaryTab() {
        router?.showSummaryTab()
    }

    override fun isSharing(): Boolean {
        return router?.isSharing() ?: false
    }

    override fun canUseMyAI(): Boolean {
        return router?.canUseMyAI() ?: false
    }

    override fun gotoBuyPage() {
        // The buy page is opened by control with its default arguments, so the caller passes
        // nothing.
        control?.gotoBuyPageWithDefaults()
    }

    override fun isRecording(): Boolean {
        // The comparison with true maps a null result to false, matching the ?: false fallback
        // used elsewhere.
        return router?.isRecording() == true
    }

    override fun dismissAllPopups() {
        viewControl?.dismissAllPopups()
    }

    override fun showTimeTips(anchorView: View?, time: Int) {
        viewControl?.showTimeTips(anchorView, time)
    }

    override fun onChatItemClick(itemView: View) {
        viewControl?.onChatItemClick(itemView)
    }

    override fun showAIMenuPopup(anchor: View) {
        viewControl?.showAIMenuPopup(anchor, false)
    }

    override fun getVideoChat(): VideoChat? =
        meetingService?.videoChat

    /**
     * Collapses the summary, then hides the tips and the guide. If viewControl is null, nothing
     * happens.
     */
    override fun resetAIState() {
        viewControl?.let {
            it.collapseSummary()
            it.hideAITips()
            it.hideAIGuide()
        }
    }

    override fun showAIOffConfirm() {
        viewControl?.showAIOffConfirm()
    }

    override fun showStopConfirmDialog() {
        viewControl?.showStopConfirmDialog()
    }

    override fun showCountdown(timeout: Int) {
        viewControl?.showCountdown(timeout)
    }

    override fun showAIPanel() {
        viewControl?.showAIPanel()
    }

    override fun hideAIPanel() {
        viewControl?.hideAIPanel()
    }

    override fun needShowTransfer(): Boolean {
        return router?.needShowTransfer() ?: false
    }

    /**
     * The answer comes through the callback because the display-name lookup is itself callback
     * based. The callback gets null in two cases: the meeting settings report the assistant as
     * unavailable, or control has no owner. Otherwise the owner's id, device id and participant
     * type go to ParticipantUtil.getDisplayName for this meetingId, and its name is passed on
     * whenever that lookup calls back.
     */
    override fun getMyAIOwnerName(callback: (text: String?) -> Unit) {
        if(isMyAIAvailable()){
            val participant = control.getAIOwner()
            if (participant == null) {
                callback.invoke(null)
            }else {
                ParticipantUtil.getDisplayName(
                    meetingId, participant.id, participant.deviceId, participant.participantType
                ) { name -> callback.invoke(name) }
            }
        }else {
            callback.invoke(null)
        }
    }

    override fun openTranscript(fromAI: Boolean) {
        router?.openTranscript(fromAI)
    }

    override fun getAIUsage(): AiUsage? {
        return control?.getAIUsage()
    }

    /**
     * Not an override; getMyAIOwnerName and isMyAIEntryEnabled rely on it. Null meeting settings
     * count as unavailable.
     */
    fun isMyAIAvailable(): Boolean {
        return meetingService.getMeetingSettings()?.isMyAIAvailable()?:false
    }

    override fun showUpgradeDialog(openFrom: String, upgradeFeature: UpgradeFeature) {
        viewControl?.showUpgradeDialog(openFrom, upgradeFeature)
    }

    /**
     * Read through meetingService on every access rather than stored here.
     */
    override val meetingSession: Meeting
        get() = meetingService.meetingSession


    override fun showRequestDialog(request: ByteviewUser?) {
        viewControl?.showRequestDialog(request)
    }

    override fun replyOpenRequest(accept: Boolean, requester: ByteviewUser?) {
        control.replyOpenRequest(accept, requester)
    }

    override fun showTransferDialog(participant: Participant) {
        viewControl?.showTransferDialog(participant)
    }

    override fun onParticipantReplaced(originId: String?, dstId: String?) {
        viewControl?.onParticipantReplaced(originId, dstId)
    }

    /**
     * Like the other settings-backed flags in this presenter, this reports false when
     * getMeetingSettings returns null.
     */
    override fun isAutoOpenEnabled(): Boolean {
        return meetingService.getMeetingSettings()?.isAutoOpenEnabled()?:false
    }

    override fun getNotice(): VCNotice? {
        return control?.getNotice()
    }

    override fun isMyAIChatEnabled(): Boolean {
        return meetingService.getMeetingSettings()?.isMyAIChatEnabled()?:false
    }

    override fun isAIPopupShowing(): Boolean {
        return viewControl?.isAIPopupShowing() == true
    }

    override fun showAIEntrance() {
        viewControl?.showAIEntrance()
    }

    override fun getSummaryTitle(): String? {
        return control?.getSummaryTitle()
    }

    override fun getStatusTip(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>? {
        return control?.getStatusTip()
    }

    override fun updateMyAIState(isOn: Boolean, openMyAI: Boolean) {
        control?.updateMyAIState(isOn, openMyAI)
    }

    /**
     * An absent control or id yields an empty string, so callers never see null.
     */
    override fun getSummaryId(): String {
        return control?.getSummaryId()?:""
    }

    override fun showAIBubble(anchor: View) {
        viewControl?.showAIBubble(anchor)
    }

    override fun isPanelShowing(): Boolean {
        return viewControl?.isPanelShowing() == true
    }

    override fun showSummaryData(data: MeetingAISummaryData?) {
        router?.showSummaryData(data)
    }

    /**
     * Any null link in the chain from meeting data to meeting info gives a null participant.
     */
    override fun getSelfParticipant(): Participant? {
        return meetingService.getMeetingData()?.getMeetingInfo()?.getSelfParticipant()
    }

    override fun isUpgradeNeeded(): Boolean {
        return control.isUpgradeNeeded()
    }

    override fun isFirstOpen(): Boolean {
        return control?.isFirstOpen()?:false
    }

    override fun getHostParticipant(): Participant? {
        return meetingService?.getHostParticipant()
    }

    override fun isMyAIActive(): Boolean {
        return control.isMyAIActive()
    }

    override fun isAISummaryEnabled(): Boolean {
        return meetingService.getMeetingSettings()?.isAISummaryEnabled()?:false
    }

    override fun isSummaryPermitted(): Boolean {
        return control?.isSummaryPermitted()?:false
    }

    /**
     * If meetingService or its session is null, the audio state is silently not applied. applyArgs
     * forwards here.
     */
    override fun updateAudioState(args: AudioStateModel) {
        meetingService?.meetingSession?.updateAudioState(args)

    }

    /**
     * With no control, the status falls back to 0.
     */
    override fun getAIStatus(): Int {
        return control?.getAIStatus()?:0
    }

    override fun hasAIPermission(): Boolean {
        return control?.hasAIPermission()?:false
    }

    override fun requestOpenMyAI() {
        control.requestOpenMyAI()
    }

    override fun onSummaryItemClick(itemView: View) {
        viewControl?.onSummaryItemClick(itemView)
    }

    override fun isAIOwner(): Boolean {
        return control.isAIOwner()
    }

    override fun isMyAIListening(): Boolean {
        return control?.isMyAIListening()?:false
    }

    override fun setAutoOpen(autoOpen: Boolean, updateUserSetting: Boolean) {
        control?.setAutoOpen(autoOpen, updateUserSetting)
    }

    override fun canRequestMyAI(): Boolean {
        return control?.canRequestMyAI()?:false
    }

    /**
     * The order is: the router learns all three flags first, then the view updates its listening
     * indicator. Next, the router's toolbar is refreshed only if isMyAIOn reports true, which is
     * false without a router. Last, starting to listen collapses the summary, while stopping
     * leaves it as it is.
     */
    override fun onListeningStateChanged(
        isListening: Boolean,
        needShowNewMyAISummary: Boolean,
        forceUpdate: Boolean
    ) {
        router?.onListeningChanged(isListening, needShowNewMyAISummary, forceUpdate)
        viewControl?.updateListeningState(isListening)
        if(isMyAIOn()){
            router?.refreshToolbar()
        }
        if(isListening) {
            viewControl?.collapseSummary()
        }
    }

    override fun isMyAIEnabled(): Boolean {
        return control?.isMyAIEnabled()?:false
    }

    override fun getMyAIOwner(): Participant? {
        return meetingService.getMeetingSettings()?.getMyAIOwner()
    }

    /**
     * enableMyAI and pauseSummary set the same control flag to true and false; resumeSummary
     * reuses enableMyAI.
     */
    override fun enableMyAI() {
        control?.setMyAIEnabled(true)
    }

    // The toolbar's actions.
    override fun getParticipant(): Participant? = meetingService.getLocalParticipant()

    /**
     * Toolbar visibility is taken from viewControl's isMyAIVisible; a null viewControl reads as
     * not visible.
     */
    override fun isToolbarVisible(): Boolean = viewControl?.isMyAIVisible() == true

    override fun isMeetingLocked(): Boolean = meetingService.isLocked()

    /**
     * Reaches router.isSubtitleOn through isSubtitleOn.
     */
    override fun isSubtitleOpen(): Boolean = isSubtitleOn()

    override fun isRecordingActive(): Boolean = isRecording()

    override fun isPadMode(): Boolean = viewControl?.isPadLayout() == true

    override fun isSubtitleEnabled(): Boolean = meetingService.isSubtitleEnabled()

    /**
     * A missing summary title becomes an empty toolbar title.
     */
    override fun getToolbarTitle(): String = getSummaryTitle() ?: ""

    override fun isAIUsageAllowed(): Boolean = canUseMyAI()

    /**
     * Goes through switchMyAI to control.switchMyAI.
     */
    override fun setMyAIOpen(openMyAI: Boolean) = switchMyAI(openMyAI)

    override fun getToolbarAIUsage(): AiUsage = control.getAIUsage()

    override fun getToolbarNotice(): VCNotice? = getNotice()

    /**
     * Reads the co-host flag from the meeting settings; isCoHostRole delegates here.
     */
    override fun isToolbarCoHost(): Boolean = meetingService.getMeetingSettings().isCoHost()

    override fun isToolbarHost(): Boolean = meetingService.isHost()

    /**
     * Reports whether the assistant is listening, via control.isMyAIListening.
     */
    override fun isSummaryRunning(): Boolean = isMyAIListening()

    override fun getToolbarPair(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>? = getStatusTip()

    override fun handleRequestResponse(accept: Boolean, requester: ByteviewUser) = replyOpenRequest(accept, requester)

    /**
     * With openMyAI true, the assistant is switched on before the summary is shown, even if
     * participant is null. showParticipantSummary passes false, so it only shows the summary.
     */
    override fun openParticipantSummary(participant: Participant?, openMyAI: Boolean) {
        if (openMyAI) switchMyAI(true)
        participant?.let { viewControl?.showParticipantSummary(it) }
    }

    override fun applyArgs(args: AudioStateModel) = updateAudioState(args)

    /**
     * No live-streaming object counts as not live.
     */
    override fun isMeetingLive(): Boolean = meetingService.getLiveStreaming()?.isLiveStreaming() == true

    override fun isCoHostRole(): Boolean = isToolbarCoHost()

    override fun isMyAIEntryEnabled(): Boolean = isMyAIAvailable()

    override fun setMyAIOn(isOn: Boolean, openMyAI: Boolean) = updateMyAIState(isOn, openMyAI)

    override fun refreshAIPanel() {
        viewControl?.refreshToolbar()
    }

    /**
     * The callback runs immediately with the summary text held by viewControl, or with null if
     * viewControl, its data or the summary is null.
     */
    override fun requestSummaryText(callback: (String?) -> Unit) = callback(viewControl?.getSummaryData()?.summary)

    override fun showToolbarTip() = showAIEntrance()

    /**
     * Chooses by isPanelShowing. For example, with viewControl null, isPanelShowing is false, so
     * showAIPanel is called, and its safe call then does nothing.
     */
    override fun toggleToolbar() = if (isPanelShowing()) hideAIPanel() else showAIPanel()

    override fun clearToolbar() = dismissAllPopups()

    /**
     * Ends in viewControl.refreshToolbar. This differs from router.refreshToolbar, which
     * onListeningStateChanged uses.
     */
    override fun refreshToolbarState() = refreshAIPanel()

    // What the assistant's views ask of the presenter.
    override fun setProgress(time: Int) = showCountdown(time)

    /**
     * Reaches control.stopMyAI through stopMyAI.
     */
    override fun stopSummary() = stopMyAI()

    /**
     * Runs the full router, view and toolbar sequence of onListeningStateChanged.
     */
    override fun updateListeningState(isListening: Boolean, needShowNewMyAISummary: Boolean, forceUpdate: Boolean) =
        onListeningStateChanged(isListening, needShowNewMyAISummary, forceUpdate)

    override fun openUpgradeDialog(openFrom: String, upgradeFeature: UpgradeFeature) = showUpgradeDialog(openFrom, upgradeFeature)

    override fun hideLoadingState() = hideLoading()

    override fun clearSummary() {
        viewControl?.onSummaryCleared()
    }

    override fun collapseMenu() = dismissAllPopups()

    override fun onRequestReceived(request: ByteviewUser) = showRequestDialog(request)

    /**
     * The non-null data is passed on as the nullable parameter of onSummaryUpdated, which hands it
     * to the router.
     */
    override fun onSummaryDataChanged(
        lastData: MeetingAISummaryData?,
        data: MeetingAISummaryData,
        fromPush: Boolean,
        fromActionType: GetMeetingAISummaryCall.Companion.ActionType
    ) = onSummaryUpdated(lastData, data, fromPush, fromActionType)

    /**
     * Ends in meetingService.isHost through isToolbarHost.
     */
    override fun isHostUser(): Boolean = isToolbarHost()

    override fun onSummaryReceived(data: MeetingAISummaryData) = showSummaryData(data)

    /**
     * The inverse of canUseMyAI. With no router, canUseMyAI is false, so usage is reported as
     * exceeded.
     */
    override fun isUsageExceeded(): Boolean = !canUseMyAI()

    override fun showItemView(itemView: View) {
        viewControl?.showItemView(itemView)
    }

    override fun openSubtitleHistory(fromAI: Boolean) = openTranscript(fromAI)

    /**
     * Because aiUsage is non-null here, updateAIUsage never hides the usage tips when reached
     * through this path.
     */
    override fun notifyAIUsageChanged(aiUsage: AiUsage, fromPush: Boolean) = updateAIUsage(aiUsage, fromPush)

    override fun showBubbleWithTime(anchorView: View, time: Int) = showTimeTips(anchorView, time)

    override fun showParticipantSummary(participant: Participant) = openParticipantSummary(participant, false)

    /**
     * Equivalent to setMyAIOpen(true) and to the switch-on step of openParticipantSummary.
     */
    override fun startMyAI() = switchMyAI(true)

    override fun pauseSummary() {
        control.setMyAIEnabled(false)
    }

    override fun resumeSummary() = enableMyAI()

    /**
     * Picks showAIPanel or hideAIPanel from the flag. Both are no-ops when viewControl is null.
     */
    override fun setPanelVisible(show: Boolean) = if (show) showAIPanel() else hideAIPanel()

    override fun dismissAll() = dismissAllPopups()

    override fun attachItemView(itemView: View) {
        viewControl?.attachItemView(itemView)
    }

    override fun bindView(itemView: View) {
        viewControl?.bindView(itemView)
    }

    /**
     * Only the on/off state reaches the router, through setSubtitleOn.
     */
    override fun doChangeSubtitleOnOff(isOn: Boolean, fromAI: Boolean) = router.setSubtitleOn(isOn)

    override fun isPanelShown(): Boolean = isPanelShowing()

    /**
     * The origin and destination ids go to the view as a participant replacement.
     */
    override fun transferSummaryOwner(originId: String, dstId: String) = onParticipantReplaced(originId, dstId)

    override fun showUsageTip(anchorView: View, aiUsage: AiUsage, fromBottom: Boolean) =
        showUsagePopup(anchorView, aiUsage, fromBottom)

    /**
     * setTimeoutSeconds and setProgress both end in showCountdown.
     */
    override fun setTimeoutSeconds(timeout: Int) = showCountdown(timeout)

    /**
     * onMyAIOpened, refreshMenu and refreshToolbarState all refresh the same view toolbar.
     */
    override fun onMyAIOpened() = refreshAIPanel()

    override fun onClickMyAISummaryMeetingButton(fromToolBar: Boolean, popupType: Int) =
        showMyAIPopup(fromToolBar, popupType)

    override fun refreshMenu() = refreshAIPanel()

    /**
     * Unlike most router queries here, this one has no null fallback.
     */
    override fun isSubtitleOn(): Boolean = router.isSubtitleOn()

    override fun dismissPopups() = dismissAllPopups()

    override fun dismissDialog() {
        viewControl?.dismissDialog()
    }

    override fun hideLoading() {
        viewControl?.hideLoading()
    }

    /** The meeting's recording has no paused state. */
    override fun isRecordingPaused(): Boolean = false

    /**
     * Opens the buy page through control with its defaults.
     */
    override fun showBuyPage() = gotoBuyPage()

    /**
     * showAnchorPopup and showItemMenu both open the assistant menu with false as the second
     * argument to viewControl.
     */
    override fun showAnchorPopup(anchor: View) = showAIMenuPopup(anchor)

    override fun showItemMenu(anchor: View) = showAIMenuPopup(anchor)

    /**
     * Only control is told of destruction; router and viewControl receive no call from here.
     */
    override fun onDestroy() = control.onDestroy()
}
