/*
 * Connects SubtitleHistoryControl to the subtitle view control and the router. Events flowing down
 * from the control (start, data, language, status, errors) are passed on to viewControl. Queries
 * and actions from the view side go to presenterRouter without any caching. Some events are
 * deliberately absorbed here: hidden, visibility, item bound and display-mode changes are dropped.
 * Subtitle visibility goes back up through the control to the meeting's subtitle view. Turning
 * subtitles off closes the panel.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import android.content.Context
import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.entity.subtitle.VideoChatSubtitleSetting
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.setting.VoicePrintTipsData
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.subtitle.base.BaseSubtitlePresenter
import com.ss.android.vc.meeting.module.subtitle.spokenlanguage.userlanguage.SubtitleUserSpokenLangVM
import request.RequestCallback
import languageconfig.LanguageConfig

class SubtitleHistoryPresenter(
    control: SubtitleHistoryControl,
    viewControl: SubtitleHistoryView?,
    router: SubtitleHistoryRouter
) : BaseSubtitlePresenter<SubtitleHistoryControl, SubtitleHistoryView, SubtitleHistoryRouter>(control, viewControl, router),
    SubtitlePresenterContract, SubtitleHistoryViewDelegate, SubtitleHistoryExtras {
    private val TAG: String = "SubtitleHistoryPresenter"

    /**
     * Holds the router from the constructor under its declared non-null type, so the methods using
     * it call it directly. The two methods that use the inherited router reach it through a safe
     * call instead.
     */
    private val presenterRouter = router
    /**
     * Like most downward events here, this is a safe call on viewControl, so it is dropped while
     * no view control is attached.
     */
    override fun onSubtitleStart() {
        viewControl?.onSubtitleStart()
    }

    override fun onSubtitleHidden() {
    }

    override fun onSubtitleVisibility(isShow: Boolean) {
    }

    /**
     * Answers false when there is no view control.
     */
    override fun isSubtitleShowing(): Boolean {
        return viewControl?.isSubtitleShown() ?: false
    }

    override fun onSubtitleItemBound(itemView: View?, isSuitQuota: Boolean) {
    }

    override fun setPanelVisible(isShow: Boolean) {
        viewControl?.setPanelVisible(isShow)
    }

    /**
     * Routes upward through the control to the meeting's subtitle view, not to viewControl.
     */
    override fun setSubtitleVisible(isShow: Boolean) {
        control.setSubtitleVisible(isShow)
    }

    override fun updateSubtitleSetting(subtitleSettingEntity: GetSubtitleSettingEntity) {
        viewControl?.updateSubtitleSetting(subtitleSettingEntity)
    }

    /**
     * Updates both the view and the router. By contrast, setVoicePrintMaskerVisible below only
     * tells the router.
     */
    override fun setVoicePrintMasker(showMasker: Boolean) {
        viewControl?.setVoicePrintMasker(showMasker)
        router?.setVoicePrintMaskerVisible(showMasker)
    }

    override fun setVoicePrintMaskerVisible(voicePrintMaskerVisible: Boolean) {
        presenterRouter.setVoicePrintMaskerVisible(voicePrintMaskerVisible)
    }

    /**
     * Only the off case acts, and it closes the panel. Turning on leaves the panel as it is, and
     * isFromMeetingInfoUpdate is not consulted.
     */
    override fun onSubtitleToggled(isOn: Boolean, isFromMeetingInfoUpdate: Boolean) {
        if (!isOn) {
            viewControl?.setPanelVisible(false)
        }
    }

    override fun onTrialRemaining(remainTrialSecs: Long) {
        viewControl?.onTrialRemaining(remainTrialSecs)
    }

    override fun onSubtitleDismissed() {
        viewControl?.onSubtitleDismissed()
    }

    override fun onSubtitleData(subtitleData: MeetingSubtitleData?) {
        viewControl?.onSubtitleData(subtitleData)
    }

    /**
     * The view's method is onLanguageChanged. Both languages and the flag are passed on unchanged,
     * including nulls.
     */
    override fun onSubtitleLanguageChanged(sutitleLang: String?, spokenLang: String?, isFromMeetingInfoUpdate: Boolean) {
        viewControl?.onLanguageChanged(sutitleLang, spokenLang, isFromMeetingInfoUpdate)
    }

    override fun onSubtitleEnd() {
        viewControl?.onSubtitleEnd()
    }

    override fun onSubtitleError() {
        viewControl?.onSubtitleError()
    }

    override fun getTAG(): String {
        return TAG
    }

    override fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData?) {
        viewControl?.updateSubtitleStatus(subtitleStatusData)
    }

    /**
     * From here on, most queries ask presenterRouter on every call, so results reflect the
     * router's state at that moment.
     */
    override fun getVoicePrintTips(): VoicePrintTipsData.VoicePrintTipsInfo? {
        return presenterRouter.getVoicePrintTips()
    }

    override fun isVoicePrintEnabled(): Boolean {
        return presenterRouter.isVoicePrintEnabled()
    }

    /**
     * forceRemote is passed through unchanged. The callback is invoked by the router, not by this
     * presenter.
     */
    override fun fetchSubtitleSetting(callback: RequestCallback<GetSubtitleSettingEntity>, forceRemote: Boolean) {
        presenterRouter.fetchSubtitleSetting(callback, forceRemote)
    }

    override fun onSubtitlePrepared() {

    }

    /**
     * onSuccess is handed to the router, which decides when it runs.
     */
    override fun prepareSubtitle(onSuccess: () -> Unit) {
        presenterRouter.prepareSubtitle(onSuccess)
    }

    override fun getSupportedLanguages(): List<Language> {
        return presenterRouter.getSupportedLanguages()
    }

    override fun isTranslationEnabled(): Boolean {
        return presenterRouter.isTranslationEnabled()
    }

    override fun getHost(): ByteviewUser? {
        return presenterRouter.getHost()
    }

    override fun reportAiSummary(duration: Long, content: MeetingAISummaryData?) {
        presenterRouter.reportAiSummary(duration, content)
    }

    /**
     * Uses the inherited router through a safe call, so nothing opens while it is null.
     */
    override fun openSubtitleSettings(context: Context, functionScene: String) {
        router?.openSubtitleSettings(context, functionScene)
    }

    override fun isSubtitleRecording(): Boolean {
        return presenterRouter.isSubtitleRecording()
    }

    override fun getWhiteboardInfo(): WhiteboardInfo? {
        return presenterRouter.getWhiteboardInfo()
    }

    /**
     * Falls back to an empty string when control is null. The control applies the same fallback to
     * a missing participant setting.
     */
    override fun getSubtitleLanguage(): String {
        return control?.currentSubtitleLanguage() ?: ""
    }

    override fun getSubtitleInfo(): VideoChatSubtitleSetting.SubtitleInfo? {
        return presenterRouter.getSubtitleInfo()
    }

    override fun trackEvent(pageType: String, action: String) {
        presenterRouter.trackEvent(pageType, action)
    }

    override fun trackEventWithContent(pageType: String, action: String, contentType: String) {
        presenterRouter.trackEventWithContent(pageType, action, contentType)
    }

    override fun onSpokenLanguageChanged(uuid: String, language: Language?, participantList: List<ByteviewUser>) {
        presenterRouter.onSpokenLanguageChanged(uuid, language, participantList)
    }

    override fun setMeetingLanguage(meetingLang: Language) {
        presenterRouter.setMeetingLanguage(meetingLang)
    }

    override fun getSubtitleSource(): LanguageConfig? {
        return presenterRouter.getSubtitleSource()
    }

    override fun refreshSubtitle() {
        presenterRouter.refreshSubtitle()
    }

    override fun getSubtitlePermission(): VideoChatSubtitleSetting.SubtitlePermission? {
        return presenterRouter.getSubtitlePermission()
    }

    override fun onSpokenLanguageSelected(item: SubtitleUserSpokenLangVM) {
        presenterRouter.onSpokenLanguageSelected(item)
    }

    override fun isVoicePrintOn(): Boolean {
        return presenterRouter.isVoicePrintOn()
    }

    override fun isSettingsLoaded(): Boolean {
        return presenterRouter.isSettingsLoaded()
    }

    override fun getLanguageMap(): Map<String, String>? {
        return presenterRouter.getLanguageMap()
    }

    override fun isSubtitleVisible(): Boolean {
        return presenterRouter.isSubtitleVisible()
    }

    override fun isBreakoutRoomActive(): Boolean {
        return presenterRouter.isBreakoutRoomActive()
    }

    override fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? {
        return presenterRouter.getBreakoutRoomInfo()
    }

    /**
     * A constant answer; isSubtitleAvailable below is the one that asks the router.
     */
    override fun isSubtitleSupported(): Boolean {
        return true
    }

    override fun onLanguageChanged(uniqueId: String, lastLang: Language?, curLang: Language) {
        presenterRouter.onLanguageChanged(uniqueId, lastLang, curLang)
    }

    override fun isSubtitleAvailable(): Boolean {
        return presenterRouter.isSubtitleAvailable()
    }

    override fun getCurrentUser(): ByteviewUser? {
        return presenterRouter.getCurrentUser()
    }

    override fun isHostUser(): Boolean {
        return presenterRouter.isHostUser()
    }

    override fun isMeetingEnded(): Boolean {
        return presenterRouter.isMeetingEnded()
    }

    override fun clearSubtitles() {
        presenterRouter.clearSubtitles()
    }

    override fun getMeetingLanguage(): Language? {
        return presenterRouter.getMeetingLanguage()
    }

    /**
     * Display-mode changes are handled in SubtitleHistoryControl, which closes the panel on
     * ACTIVITY; this presenter adds nothing.
     */
    override fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?) {
    }

    override fun onParticipantsNameChanged() {
        viewControl?.onParticipantsNameChanged()
    }

    override fun getSubtitleSetting(): GetSubtitleSettingEntity? {
        return presenterRouter.getSubtitleSetting()
    }

    /**
     * onSuccess may receive null tips; the router invokes it.
     */
    override fun fetchVoicePrintTips(onSuccess: (VoicePrintTipsData.VoicePrintTipsInfo?) -> Unit) {
        presenterRouter.fetchVoicePrintTips(onSuccess)
    }

    override fun isMuted(): Boolean {
        return presenterRouter.isMuted()
    }

    /**
     * Passes all three values to the view unchanged. SubtitleHistoryControl.onTransform separately
     * closes the panel when dst is 5.
     */
    override fun onTransform(src: Int, dst: Int, event: Int) {
        viewControl?.onTransform(src, dst, event)
    }

}
