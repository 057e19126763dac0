/*
 * Most answers go through subtitleView, which is fetched from the root control on every call.
 * While no subtitle view exists, each such query returns null, false or an empty list, and each
 * command does nothing. Host, current user, mute and host status come from meetingService, also
 * fetched on every call. The voiceprint masker and list clearing reach other view controls by
 * looking them up by class. Tracking and AI summary reports only write to the log.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import android.content.Context
import app.melrarex.SummaryPanelView
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.entity.subtitle.VideoChatSubtitleSetting
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.setting.VoicePrintTipsData
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleView
import com.ss.android.vc.meeting.module.subtitle.spokenlanguage.userlanguage.SubtitleUserSpokenLangVM
import com.ss.android.vc.mvpBase.MvpRouter
import com.ss.vc.base.platform.impl.VcLogger
import languageconfig.LanguageConfig
import request.RequestCallback

/**
 * The subtitle history page's router: answers its presenter from the meeting, its subtitle view
 * (the live subtitles), its other modules and the meeting server's subtitle history.
 */
class SubtitleHistoryRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    MvpRouter<MeetingRootControl, VCRootViewControl>(rootControl, rootViewControl) {
    /**
     * Log tag for reportAiSummary and both tracking methods.
     */
    private val TAG = "SubtitleHistoryRouter"
    /**
     * A getter, so every use asks the root control again.
     */
    private val meetingService get() = rootControl.getMeetingService()
    /**
     * Also a getter; when it is null, every subtitle view call below becomes a no-op.
     */
    private val subtitleView: SubtitleView? get() = rootControl.getSubtitleView()

    /** The lines the meeting server kept while subtitles were on, oldest first. */
    fun getSubtitleHistory(): List<MeetingSubtitleData> = MeetingServer.getSubtitleHistory(meetingService.getMeetingId())

    /** The page's summary panel, where it shows one, keeps the masker in step with the history view. */
    fun setVoicePrintMaskerVisible(voicePrintMaskerVisible: Boolean) {
        // With no summary panel found, nothing happens.
        rootViewControl.findViewControl(SummaryPanelView::class.java)?.setVoicePrintMaskerVisible(voicePrintMaskerVisible)
    }

    /** The meeting server offers no voiceprint tips. */
    fun getVoicePrintTips(): VoicePrintTipsData.VoicePrintTipsInfo? = null

    /**
     * Calls back at once, on the caller's thread, with the null tips.
     */
    fun fetchVoicePrintTips(onSuccess: (VoicePrintTipsData.VoicePrintTipsInfo?) -> Unit) = onSuccess(getVoicePrintTips())

    /**
     * True only when a voiceprint control exists and is active.
     */
    fun isVoicePrintEnabled(): Boolean = rootControl.getVoiceprintControl()?.isActive() == true

    /**
     * Same answer as isVoicePrintEnabled.
     */
    fun isVoicePrintOn(): Boolean = isVoicePrintEnabled()

    fun fetchSubtitleSetting(callback: RequestCallback<GetSubtitleSettingEntity>, forceRemote: Boolean) {
        // Without a subtitle view the callback is not invoked at all.
        subtitleView?.fetchSubtitleSetting(callback, forceRemote)
    }

    fun getSubtitleSetting(): GetSubtitleSettingEntity? = subtitleView?.getSubtitleSetting()

    /**
     * False both before the setting arrives and when there is no subtitle view.
     */
    fun isSettingsLoaded(): Boolean = getSubtitleSetting() != null

    fun prepareSubtitle(onSuccess: () -> Unit) {
        // onSuccess runs only through the subtitle view, so it never runs while none exists.
        subtitleView?.enableSubtitle(onSuccess)
    }

    /**
     * Empty list, not null, when there is no subtitle view.
     */
    fun getSupportedLanguages(): List<Language> = subtitleView?.getSupportedLanguages() ?: emptyList()

    fun getLanguageMap(): Map<String, String>? = subtitleView?.getLanguageNames()

    fun isTranslationEnabled(): Boolean = subtitleView?.isTranslationOn() == true

    /**
     * Null when the meeting has no host participant.
     */
    fun getHost(): ByteviewUser? = meetingService.getHostParticipant()?.user

    fun getCurrentUser(): ByteviewUser? = meetingService.getLocalParticipant()?.user

    fun isHostUser(): Boolean = meetingService.isHost()

    /**
     * Reads the local microphone state from the meeting service.
     */
    fun isMuted(): Boolean = meetingService.isMicrophoneMuted()

    fun reportAiSummary(duration: Long, content: MeetingAISummaryData?) {
        // Logs the duration and whether content exists, not the content itself.
        VcLogger.log(TAG, "[reportAiSummary]", "duration=$duration, hasContent=${content != null}")
    }

    fun trackEvent(pageType: String, action: String) {
        VcLogger.log(TAG, "[trackEvent]", "$pageType $action")
    }

    fun trackEventWithContent(pageType: String, action: String, contentType: String) {
        VcLogger.log(TAG, "[trackEvent]", "$pageType $action $contentType")
    }

    fun openSubtitleSettings(context: Context, functionScene: String) {
        subtitleView?.openSubtitleSettings(context, functionScene)
    }

    /**
     * Here "recording" is the subtitle view's translating state.
     */
    fun isSubtitleRecording(): Boolean = subtitleView?.isSubtitleTranslating() == true

    fun isSubtitleVisible(): Boolean = subtitleView?.isSubtitleVisible() == true

    fun isSubtitleAvailable(): Boolean = subtitleView?.canUseSubtitle() == true

    fun refreshSubtitle() {
        subtitleView?.refreshSubtitleView()
    }

    /**
     * Null when the meeting has no whiteboard.
     */
    fun getWhiteboardInfo(): WhiteboardInfo? = rootControl.getWhiteboard()?.getWhiteboardInfo()

    fun getSubtitleInfo(): VideoChatSubtitleSetting.SubtitleInfo? = subtitleView?.getSubtitleSettingsInfo()

    fun getSubtitlePermission(): VideoChatSubtitleSetting.SubtitlePermission? = subtitleView?.getSubtitlePermission()

    /** The meeting keeps no language configuration beyond its languages. */
    fun getSubtitleSource(): LanguageConfig? = null

    fun onSpokenLanguageChanged(uuid: String, language: Language?, participantList: List<ByteviewUser>) {
        // A null language drops the change.
        language?.let { subtitleView?.changeSpokenLanguage(uuid, it, participantList) }
    }

    fun onSpokenLanguageSelected(item: SubtitleUserSpokenLangVM) {
        subtitleView?.showSpokenLanguage(item)
    }

    fun onLanguageChanged(uniqueId: String, lastLang: Language?, curLang: Language) {
        // With no previous language, the current one is passed as both; for example, (null, en)
        // becomes (en, en).
        subtitleView?.onSpokenLanguageChanged(uniqueId, lastLang ?: curLang, curLang)
    }

    fun setMeetingLanguage(meetingLang: Language) {
        subtitleView?.setMeetingLanguage(meetingLang)
    }

    /**
     * The meeting language is the subtitle view's subtitle language.
     */
    fun getMeetingLanguage(): Language? = subtitleView?.getSubtitleLanguage()

    /**
     * False when there is no breakout room control.
     */
    fun isBreakoutRoomActive(): Boolean = rootControl.getBreakoutRoomControl()?.isActive == true

    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo? = rootControl.getBreakoutRoomControl()?.breakoutRoomInfo

    /**
     * True only when meeting info exists and reports inactive; missing info gives false.
     */
    fun isMeetingEnded(): Boolean = rootControl.getMeetingInfo()?.isMeetingActive() == false

    /** Empties the page's list; the server keeps its history. */
    fun clearSubtitles() {
        // Does nothing when the history page's view control is not found.
        rootViewControl.findViewControl(HistoryViewControl::class.java)?.clearLines()
    }
}
