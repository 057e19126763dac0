/*
 * Groups voiceprint calls, subtitle setting and preparation, language queries and changes
 * (supported, spoken, meeting, name map), host and current user, whiteboard and breakout room
 * lookups, tracking and AI summary reporting, and list clearing. SubtitleHistoryRouter has a
 * method with the same name and signature for every member except isSubtitleSupported.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import android.content.Context
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.entity.subtitle.VideoChatSubtitleSetting
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.lark.setting.VoicePrintTipsData
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.subtitle.spokenlanguage.userlanguage.SubtitleUserSpokenLangVM
import languageconfig.LanguageConfig
import request.RequestCallback

/**
 * The subtitle state, settings, language and tracking calls the history page's view makes on its
 * presenter (the page's side of MeetingSubtitleProvider, with the page's names and nullability).
 */
interface SubtitlePresenterContract {
    fun setVoicePrintMaskerVisible(voicePrintMaskerVisible: Boolean)
    fun getVoicePrintTips(): VoicePrintTipsData.VoicePrintTipsInfo?
    fun fetchVoicePrintTips(onSuccess: (VoicePrintTipsData.VoicePrintTipsInfo?) -> Unit)
    fun isVoicePrintEnabled(): Boolean
    /**
     * forceRemote asks for the setting from the server rather than a held copy.
     */
    fun fetchSubtitleSetting(callback: RequestCallback<GetSubtitleSettingEntity>, forceRemote: Boolean)
    /**
     * onSuccess follows preparing subtitles and may not run at all.
     */
    fun prepareSubtitle(onSuccess: () -> Unit)
    fun getSupportedLanguages(): List<Language>
    fun isTranslationEnabled(): Boolean
    fun getHost(): ByteviewUser?
    fun getCurrentUser(): ByteviewUser?
    fun reportAiSummary(duration: Long, content: MeetingAISummaryData?)
    fun openSubtitleSettings(context: Context, functionScene: String)
    /**
     * True while subtitles are being produced.
     */
    fun isSubtitleRecording(): Boolean
    fun getWhiteboardInfo(): WhiteboardInfo?
    fun getSubtitleInfo(): VideoChatSubtitleSetting.SubtitleInfo?
    fun trackEvent(pageType: String, action: String)
    fun trackEventWithContent(pageType: String, action: String, contentType: String)
    /**
     * A null language means no change is applied.
     */
    fun onSpokenLanguageChanged(uuid: String, language: Language?, participantList: List<ByteviewUser>)
    fun onSpokenLanguageSelected(item: SubtitleUserSpokenLangVM)
    /**
     * lastLang may be null when there was no earlier language.
     */
    fun onLanguageChanged(uniqueId: String, lastLang: Language?, curLang: Language)
    fun setMeetingLanguage(meetingLang: Language)
    /**
     * Null when no meeting language is known.
     */
    fun getMeetingLanguage(): Language?
    fun getSubtitleSource(): LanguageConfig?
    fun getSubtitlePermission(): VideoChatSubtitleSetting.SubtitlePermission?
    fun getSubtitleSetting(): GetSubtitleSettingEntity?
    fun getLanguageMap(): Map<String, String>?
    fun isBreakoutRoomActive(): Boolean
    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo?
    fun isSubtitleSupported(): Boolean
    /**
     * Clears only the shown list, not any stored history.
     */
    fun clearSubtitles()
}
