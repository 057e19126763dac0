/*
 * Declares what the subtitle module needs from its meeting. It covers meeting context (host,
 * current user, breakout room, whiteboard, transcription state), a set of boolean subtitle and
 * voice-print state checks, and language settings for the meeting, the user and participants. It
 * also covers analytics tracking and actions such as starting subtitles or opening settings.
 * Remote data comes back through callbacks, while cached copies are read through nullable getters,
 * so callers must handle a missing value.
 */
package com.ss.android.vc.meeting.module.subtitle.base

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

interface MeetingSubtitleProvider {

    fun trackSubtitleAction(pageType: String, action: String)

    fun trackSubtitleContentAction(pageType: String, action: String, contentType: String)

    /**
     * Results arrive through the callback; the entity type is nullable, so a successful call can
     * still deliver null.
     */
    fun fetchSubtitleSetting(
        callback: RequestCallback<GetSubtitleSettingEntity?>,
        forceRemote: Boolean,
    )

    /**
     * Only a success handler is taken, so the signature gives callers no failure path.
     */
    fun fetchVoicePrintTips(onSuccess: (VoicePrintTipsData.VoicePrintTipsInfo) -> Unit)

    /**
     * Synchronous counterpart of fetchVoicePrintTips; returns null when nothing is available.
     */
    fun getVoicePrintTips(): VoicePrintTipsData.VoicePrintTipsInfo?

    fun setVoicePrintMaskerVisible(voicePrintMaskerVisible: Boolean)

    /**
     * Receives both the previous and the new language along with an identifier.
     */
    fun onLanguageSwitched(
        uniqueId: String,
        lastLang: Language,
        curLang: Language
    )
    fun openSubtitleSettings(context: Context, functionScene: String)
    fun isBreakoutRoomActive(): Boolean
    fun getHost(): ByteviewUser?
    fun getCurrentUser(): ByteviewUser?
    fun getSubtitleInfo(): VideoChatSubtitleSetting.SubtitleInfo
    fun isTranscribing(): Boolean
    fun isSubtitleShowing(): Boolean
    fun isSubtitleRecordEnabled(): Boolean
    fun isSubtitleOn(): Boolean
    fun isSubtitleLoading(): Boolean
    fun isSubtitleSupported(): Boolean
    fun isLanguageSelectable(): Boolean
    fun isTranslationEnabled(): Boolean
    fun isVoicePrintRegistered(): Boolean
    fun isVoicePrintMaskerVisible(): Boolean
    fun isMeetingLanguageLocked(): Boolean
    fun isAutoDetectLanguage(): Boolean
    fun startSubtitle()
    fun updateUserSpokenLanguage(item: SubtitleUserSpokenLangVM)
    fun updateParticipantLanguage(
        uuid: String,
        language: Language,
        participantList: List<ByteviewUser>
    )
    /**
     * content defaults to null, so callers may report a duration alone.
     */
    fun sendMyAISummaryPanelDurationEvent(
        duration: Long,
        content: MeetingAISummaryData? = null
    )

    fun setMeetingLanguage(meetingLang: Language)

    fun getMeetingLanguage(): Language
    fun getSubtitleSetting(): GetSubtitleSettingEntity?
    fun getLanguageLabels(): Map<String, String>
    fun getSubtitlePermission(): VideoChatSubtitleSetting.SubtitlePermission
    fun getSpokenLanguages(): List<Language>
    fun getBreakoutRoomInfo(): VCBreakoutRoomInfo?
    fun getLanguageConfig(): LanguageConfig?
    fun getWhiteboardInfo(): WhiteboardInfo?
    fun whenSubtitleReady(onSuccess: (() -> Unit))
    fun resetSubtitleState()
}
