package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import android.app.Activity
import android.content.Context
import android.view.View
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.entity.subtitle.VideoChatSubtitleSetting
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.subtitle.spokenlanguage.userlanguage.SubtitleUserSpokenLangVM
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import request.RequestCallback

/**
 * Contract for the real-time subtitle view. The delegate that receives its events is attached
 * through setModelDelegate.
 */
interface SubtitleView : MvpView {
   fun bindHistoryView(itemView: View)
   fun fetchSubtitleSetting(callback: RequestCallback<GetSubtitleSettingEntity>, isForceRemote: Boolean)
   fun refreshSubtitleView()
   fun enableSubtitle(onSuccess: () -> Unit)
   fun getCurrentUserInfo(): ByteviewUser
   fun getCurrentUserLanguages(): Set<String>
   fun getLanguageNames(): Map<String, String>
   fun getSubtitleLanguage(): Language
   /**
    * Nullable, so callers must handle the case where no setting entity is available yet.
    */
   fun getSubtitleSetting(): GetSubtitleSettingEntity?
   fun getSubtitleSettingsInfo(): VideoChatSubtitleSetting.SubtitleInfo?
   fun getSubtitleStatus(): InMeetingData.SubtitleStatusData.Status
   fun getSupportedLanguages(): List<Language>
   fun getVideoChatSetting(): VideoChatSetting
   fun isAutoSubtitle(): Boolean
   fun isHost(): Boolean
   fun isHostOrCoHost(): Boolean
   fun isSubscribed(): Boolean
   fun isSubtitleEditable(): Boolean
   fun isSubtitleOpen(): Boolean
   fun isTranslationOn(): Boolean
   /** Subtitles are on and transcribing the meeting. */
   fun isSubtitleTranslating(): Boolean
   fun isSubtitleEnabled(): Boolean
   fun isSubtitleSupported(): Boolean
   fun canUseSubtitle(): Boolean
   fun isSpeakerNameShown(): Boolean
   fun isSubtitleVisible(): Boolean
   fun isTrialAvailable(): Boolean
   fun isFirstTimeOpen(): Boolean
   fun onSubtitleRestarted()
   /**
    * Both the previous and the new language are passed, so the implementer does not need to track
    * the old value itself.
    */
   fun onSpokenLanguageChanged(uniqueId: String, lastLang: Language, curLang: Language)
   fun openSubtitleSettings(context: Context, functionScene: String)
   fun showSpokenLanguage(item: SubtitleUserSpokenLangVM)
   fun showSubtitleControl()
   /**
    * In Kotlin, overrides cannot redeclare this default. Calls made through the interface always
    * get false unless they pass a value.
    */
   fun showSubtitleHistory(fromAI: Boolean = false)
   fun stopSubtitleDisplay()
   fun changeSpokenLanguage(uuid: String, language: Language, participantList: List<ByteviewUser>)
   fun setMeetingLanguage(meetingLang: Language)
   /**
    * Same rule as showSubtitleHistory: fromAI defaults to false for every caller that omits it.
    */
   fun doChangeSubtitleOnOff(isOn: Boolean, fromAI: Boolean = false)
   fun updateSubtitleSetting(videoChatSetting: VideoChatSubtitleSetting)
   fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData)
   fun setModelDelegate(modelDelegate: SubtitleViewDelegate)
   fun setHistoryShow(isShow: Boolean)
   fun setTranslationOn(isOn: Boolean)
   fun setSubtitleVisible(isVisible: Boolean)
   fun closeSubtitle()
   fun setPanelOn(isOn: Boolean)
   fun isPanelLoading(): Boolean
   fun isAutoStartEnabled(): Boolean?
   fun isSubtitleRecording(): Boolean
   fun removeParticipant(meetingId: String?)

   /**
    * Callbacks from the subtitle view to its model. Members with bodies are optional for
    * implementers.
    */
   interface SubtitleViewDelegate : MvpLiveView {
      fun onViewDetached()
      fun onSubtitleStatusChanged(subtitleStatusData: InMeetingData.SubtitleStatusData)
      fun onSubtitleDataUpdated(subtitleData: MeetingSubtitleData)
      fun onSubtitleClosed()
      fun onSubtitleRestarted()
      fun onSubtitleDismissed()
      fun onSubtitleStarted()
      fun onLanguageSettingsClosed()
      fun onHistoryClosed()
      fun onTrialTimeRemaining(remainTrialSecs: Long)
      fun onHistoryVisibilityChanged(isShow: Boolean)
      fun isSubtitleViewShown(): Boolean
      fun bindSubtitleTipView(itemView: View, isSuitQuota: Boolean)
      fun setSubtitleTipVisible(isShow: Boolean)
      fun onSubtitleSettingUpdated(subtitleSettingEntity: GetSubtitleSettingEntity)
      // The default body is empty. An implementer that does not override this never invokes
      // onSuccess, and the enable request is silently dropped.
      fun checkAndEnableSubtitle(activity: Activity, onSuccess: () -> Unit, isForceRemote: Boolean) {}
      fun isSubscribed(): Boolean
      fun setMaskerVisible(showMasker: Boolean)
      // Nullable here, unlike SubtitlePanelData.getVideoChat, so a null check is needed on this
      // path.
      fun getVideoChat(): VideoChat?
      fun onSubtitleOnOffChanged(isOn: Boolean, isFromMeetingInfoUpdate: Boolean)
      fun onDisplayModeChange(src: DisplayMode, dst: DisplayMode)
      // No-op unless overridden.
      fun onParticipantsNameChanged() {}
      fun onTransform(src: Int, dst: Int, event: Int)
      fun refreshSubtitleView() {}
      // Languages arrive as strings here, not as the Language type used elsewhere in this
      // interface.
      fun onLanguageChanged(sutitleLang: String, spokenLang: String, isFromMeetingInfoUpdate: Boolean)
   }

   fun getSubtitlePermission(): VideoChatSubtitleSetting.SubtitlePermission
}
