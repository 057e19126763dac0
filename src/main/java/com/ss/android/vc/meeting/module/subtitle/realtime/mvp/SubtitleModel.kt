/*
 * Connects the meeting server's live subtitle feed to the realtime subtitle presenter and to the
 * page bound through setModelDelegate. subscribe registers this object with MeetingServer under
 * the current meeting id and keeps the presenter in two roles. From then on, server pushes
 * (onSubtitleOnOff and onSubtitleData) fan out to the root control's subtitle presenter, the
 * presenter and the model delegate, and a change of speaker is detected here. Queries such as
 * isSubtitleOpen and getSupportedLanguages read server and meeting-service state on every call.
 * Visibility, translation and per-user spoken languages are kept locally.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import android.content.Context
import android.view.View
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Language
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.entity.subtitle.VideoChatSubtitleSetting
import com.ss.android.vc.lark.setting.MeetingSettingChoices
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.lark.setting.VideoChatSettingActivity
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.subtitle.setting.language.SubtitleLangSetting
import com.ss.android.vc.meeting.module.subtitle.spokenlanguage.userlanguage.SubtitleUserSpokenLangVM
import request.RequestCallback
import settings.fragment.SubtitleLanguageFragment
import java.io.Serializable
import java.util.Locale

/**
 * The meeting's live subtitles, as MeetingService.getSubtitleView() hands them out: on or off as the
 * meeting server has them, each line the server pushes, the languages the meeting offers, and
 * whether the inline subtitles and the side panel show. Its events go to the realtime subtitle
 * presenter (delegate), to the page bound with setModelDelegate, and, for subtitles going off and
 * each change of speaker, to the voiceprint hooks (SubtitlePresenter).
 */
class SubtitleModel(private val rootControl: MeetingRootControl) : SubtitleView, MeetingServer.SubtitleListener {
    /**
     * Read once at construction. Every later query goes through this service.
     */
    private val meetingService = rootControl.getMeetingService()

    /** What the realtime subtitle presenter is told by the model. */
    interface SubtitleViewDelegate {
        fun onSubtitleRestarted()
        fun onViewDetached()
        fun isLandscape(): Boolean
        fun isSubtitleShowing(): Boolean
        fun onLanguageChanged(subtitleLanguage: String?, spokenLanguage: String?, meetingInfoUpdated: Boolean)
        fun onSubtitleClosed()
        fun onTrialTimeRemaining(remainTrialTimeSeconds: Long)
        fun setMaskerVisible(visible: Boolean)
        fun onSubtitleDataReceived(subtitleData: MeetingSubtitleData?)
        fun bindSubtitleTipView(view: View?, isSketchInFullScreen: Boolean)
        fun onSketchChanged()
        fun onSubtitleDismissed()
        fun onSubtitleStatusChanged(subtitleStatusData: InMeetingData.SubtitleStatusData?)
        fun onSubtitleSettingLoaded(subtitleSettingEntity: GetSubtitleSettingEntity)
        fun onLanguageSettingsClosed()
        fun onSpeakerSwitched()
        fun onSubtitleOnOffChanged(isOn: Boolean, changeNotification: Boolean)
        fun onSubtitleVisibilityChanged(isShow: Boolean)
        fun setSettingsVisible(isShow: Boolean)
        fun onHistoryClosed()
    }

    /**
     * Re-read on each access. subscribe and unsubscribe only match if the service reports the same
     * id at both times.
     */
    private val meetingId: String get() = meetingService.getMeetingId()
    private var delegate: SubtitleViewDelegate? = null
    /**
     * The same object as delegate, stored under its panel role. Only setPanelOn uses it.
     */
    private var panel: SubtitlePanelModel.SubtitlePanelDelegate? = null
    private var modelDelegate: SubtitleView.SubtitleViewDelegate? = null
    /**
     * The speaker of the last line whose speaker was non-null. A null speaker never replaces it,
     * and on/off pushes clear it.
     */
    private var lastSpeaker: MeetingSubtitleData.SSDSpeaker? = null
    /**
     * Local only, never pushed to the server. isSubtitleVisible combines it with the server's on
     * state.
     */
    private var visible = true
    private var translationOn = false
    private var meetingLanguage: Language? = null
    /**
     * Keyed by user id (see getCurrentUserLanguages and changeSpokenLanguage). A later change for
     * the same user overwrites the earlier one.
     */
    private val spokenLanguages = HashMap<String, Language>()
    /**
     * Created once, so getVideoChatSetting and getSubtitlePermission return the same instance on
     * every call.
     */
    private val videoChatSetting = object : VideoChatSetting {}
    private val permission = object : VideoChatSubtitleSetting.SubtitlePermission {}

    /** Binds the presenter and takes the server's subtitle pushes. */
    fun <D> subscribe(delegate: D) where D : SubtitleViewDelegate, D : SubtitlePanelModel.SubtitlePanelDelegate {
        this.delegate = delegate
        // The presenter's two roles are bound together, so isSubscribed and setPanelOn both follow
        // subscribe and unsubscribe.
        panel = delegate
        // Registers for pushes only after both roles are set, so the first push already reaches
        // them.
        MeetingServer.subscribeSubtitles(meetingId, this)
    }

    fun unsubscribe() {
        // Stops pushes first. The presenter is then told it is detached while it is still
        // reachable, and only after that are both references dropped.
        MeetingServer.unsubscribeSubtitles(meetingId, this)
        delegate?.onViewDetached()
        delegate = null
        panel = null
    }

    override fun onSubtitleOnOff(isOn: Boolean) {
        // Cleared so that the first line after a toggle counts as a speaker change, even if the
        // same person is still speaking.
        lastSpeaker = null
        // The voiceprint side hears of the toggle before either view does.
        rootControl.getSubtitlePresenter()?.handleSubtitleOnOff(isOn)
        delegate?.onSubtitleOnOffChanged(isOn, false)
        modelDelegate?.onSubtitleOnOffChanged(isOn, false)
        // Only the model delegate gets a start event. Going off, both get onSubtitleClosed, which
        // also clears the presenter's line list.
        if (isOn) {
            modelDelegate?.onSubtitleStarted()
        } else {
            delegate?.onSubtitleClosed()
            modelDelegate?.onSubtitleClosed()
        }
    }

    override fun onSubtitleData(data: MeetingSubtitleData) {
        // A push with speakers A, A, B notifies on A and then on B. A push with a null speaker
        // leaves the last speaker as it was.
        if (data.speaker != null && data.speaker != lastSpeaker) {
            lastSpeaker = data.speaker
            rootControl.getSubtitlePresenter()?.onSpeakerChanged(data.speaker)
            delegate?.onSpeakerSwitched()
        }
        // The line is delivered after any speaker-switch notice, so the views see the new speaker
        // first.
        delegate?.onSubtitleDataReceived(data)
        modelDelegate?.onSubtitleDataUpdated(data)
    }

    override fun bindHistoryView(itemView: View) {
        modelDelegate?.bindSubtitleTipView(itemView, isTrialAvailable())
    }

    /**
     * Answers synchronously with getSubtitleSetting's result, which is null, without a request.
     */
    override fun fetchSubtitleSetting(callback: RequestCallback<GetSubtitleSettingEntity>, isForceRemote: Boolean) =
        callback.onSuccess(getSubtitleSetting())

    override fun refreshSubtitleView() {
        modelDelegate?.refreshSubtitleView()
    }

    override fun enableSubtitle(onSuccess: () -> Unit) {
        MeetingServer.setSubtitleOn(meetingId, true)
        // The success callback runs right after the server call, not once the server confirms.
        onSuccess()
    }

    override fun getCurrentUserInfo(): ByteviewUser = meetingService.getLocalParticipant().user

    /**
     * A set, so when the subtitle and spoken languages share a key, for example both "en", the
     * result is {"en"}. A user with no stored spoken language yields only the subtitle language.
     */
    override fun getCurrentUserLanguages(): Set<String> =
        setOfNotNull(getSubtitleLanguage().key, spokenLanguages[getCurrentUserInfo().userId]?.key)

    /**
     * If two languages share a key, the later one in the list wins.
     */
    override fun getLanguageNames(): Map<String, String> = getSupportedLanguages().associate { it.key to it.displayName }

    /** The language the participant chose (the meeting server keeps it), else the meeting's first, else the device's. */
    override fun getSubtitleLanguage(): Language = meetingService.getParticipantSettings()?.subtitleLanguage
        ?.let { key -> getSupportedLanguages().firstOrNull { it.key == key } } ?: getSupportedLanguages().firstOrNull()
        ?: Locale.getDefault().let { Language(it.language, it.displayLanguage) }

    /** The meeting server keeps no subtitle setting entity. */
    override fun getSubtitleSetting(): GetSubtitleSettingEntity? = null

    override fun getSubtitleSettingsInfo(): VideoChatSubtitleSetting.SubtitleInfo? = null

    /**
     * Derived from the server's live on/off state on every call.
     */
    override fun getSubtitleStatus(): InMeetingData.SubtitleStatusData.Status =
        if (isSubtitleOpen()) InMeetingData.SubtitleStatusData.Status.OPENED else InMeetingData.SubtitleStatusData.Status.CLOSED

    override fun getSupportedLanguages(): List<Language> = meetingService.getVideoChat().videoChatSettings.subtitleLanguages

    override fun getVideoChatSetting(): VideoChatSetting = videoChatSetting

    override fun isAutoSubtitle(): Boolean = false

    override fun isHost(): Boolean = meetingService.isHost()

    /**
     * The co-host check uses a safe call, so a missing local participant counts as not co-host.
     */
    override fun isHostOrCoHost(): Boolean =
        isHost() || meetingService.getLocalParticipant()?.meetingRole == ParticipantMeetingRole.CO_HOST

    /**
     * True between subscribe and unsubscribe.
     */
    override fun isSubscribed(): Boolean = delegate != null

    override fun isSubtitleEditable(): Boolean = isHostOrCoHost()

    override fun isSubtitleOpen(): Boolean = MeetingServer.isSubtitleOn(meetingId)

    override fun isTranslationOn(): Boolean = translationOn

    override fun isSubtitleTranslating(): Boolean = isSubtitleOpen()

    override fun isSubtitleEnabled(): Boolean = isSubtitleOpen()

    /** The meeting offers subtitles in at least one language. */
    override fun isSubtitleSupported(): Boolean = getSupportedLanguages().isNotEmpty()

    override fun canUseSubtitle(): Boolean = isSubtitleSupported()

    override fun isSpeakerNameShown(): Boolean = true

    /**
     * Both the local flag and the server must agree. For example, hiding while on, or showing
     * while off, gives false.
     */
    override fun isSubtitleVisible(): Boolean = visible && isSubtitleOpen()

    /** No subtitle trial is offered. */
    override fun isTrialAvailable(): Boolean = false

    /**
     * True until the server holds any history for this meeting.
     */
    override fun isFirstTimeOpen(): Boolean = MeetingServer.getSubtitleHistory(meetingId).isEmpty()

    override fun onSubtitleRestarted() {
        delegate?.onSubtitleRestarted()
    }

    override fun onSpokenLanguageChanged(uniqueId: String, lastLang: Language, curLang: Language) {
        // lastLang is not read. Only the new language is stored, and both views get the current
        // subtitle key with it.
        spokenLanguages[uniqueId] = curLang
        delegate?.onLanguageChanged(getSubtitleLanguage().key, curLang.key, false)
        modelDelegate?.onLanguageChanged(getSubtitleLanguage().key, curLang.key, false)
    }

    /** The subtitle language page's arguments: the meeting's languages, the one chosen, and where the pick goes. */
    fun languagePageArgs(): HashMap<String, Serializable> = hashMapOf(
        "settings" to SubtitleLangSetting(getSupportedLanguages().map { it.key }, getSubtitleLanguage().key),
        "call_back" to MeetingSettingChoices(meetingId, getCurrentUserInfo().userId))

    /** Opens the subtitle language page on the meeting's languages. */
    override fun openSubtitleSettings(context: Context, functionScene: String) {
        // The page's arguments come from languagePageArgs, so it opens on the meeting's languages
        // and the current choice.
        context.startActivity(VideoChatSettingActivity.intent(context, SubtitleLanguageFragment::class.java, languagePageArgs()))
    }

    override fun showSpokenLanguage(item: SubtitleUserSpokenLangVM) = refreshSubtitleView()

    override fun showSubtitleControl() = setSubtitleVisible(true)

    override fun showSubtitleHistory(fromAI: Boolean) = setPanelOn(true)

    override fun stopSubtitleDisplay() = setSubtitleVisible(false)

    override fun changeSpokenLanguage(uuid: String, language: Language, participantList: List<ByteviewUser>) {
        // Every listed participant gets the same language, and uuid is not read. An empty list
        // changes nothing.
        participantList.forEach { spokenLanguages[it.userId] = language }
    }

    override fun setMeetingLanguage(meetingLang: Language) {
        meetingLanguage = meetingLang
    }

    /**
     * Writes straight to the server. The views change only when the server pushes onSubtitleOnOff
     * back.
     */
    override fun doChangeSubtitleOnOff(isOn: Boolean, fromAI: Boolean) = MeetingServer.setSubtitleOn(meetingId, isOn)

    override fun updateSubtitleSetting(videoChatSetting: VideoChatSubtitleSetting) = refreshSubtitleView()

    override fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData) {
        // Passed on unchanged to both listeners. Neither flag nor list here is touched.
        delegate?.onSubtitleStatusChanged(subtitleStatusData)
        modelDelegate?.onSubtitleStatusChanged(subtitleStatusData)
    }

    override fun setModelDelegate(modelDelegate: SubtitleView.SubtitleViewDelegate?) {
        this.modelDelegate = modelDelegate
    }

    override fun setHistoryShow(isShow: Boolean) = setPanelOn(isShow)

    override fun setTranslationOn(isOn: Boolean) {
        translationOn = isOn
    }

    /** The meeting server makes subtitles for every meeting. */
    val isSupported: Boolean
        get() = true

    override fun setSubtitleVisible(isVisible: Boolean) {
        visible = isVisible
        // The presenter and the model delegate are told in this order. The model delegate hears it
        // as a history-visibility change.
        delegate?.onSubtitleVisibilityChanged(isVisible)
        modelDelegate?.onHistoryVisibilityChanged(isVisible)
    }

    /** The inline subtitles go; subtitles stay on. */
    override fun closeSubtitle() = setSubtitleVisible(false)

    /** The side panel shows the subtitles in place of the inline ones; closing it brings those back. */
    override fun setPanelOn(isOn: Boolean) {
        // Opening only asks the panel delegate. The inline subtitles are not hidden here; the
        // presenter's own panel state hides them.
        if (isOn) {
            panel?.openSubtitleSidebar()
            return
        }
        // The history-closed notices go out before the inline subtitles are made visible again.
        // With no panel delegate bound, an open request does nothing.
        delegate?.onHistoryClosed()
        modelDelegate?.onHistoryClosed()
        setSubtitleVisible(true)
    }

    /** The panel reads the server's history at once; nothing loads. */
    override fun isPanelLoading(): Boolean = false

    /**
     * Always false, because isAutoSubtitle is fixed.
     */
    override fun isAutoStartEnabled(): Boolean? = isAutoSubtitle()

    /** The server keeps the lines while subtitles are on. */
    override fun isSubtitleRecording(): Boolean = isSubtitleOpen()

    override fun removeParticipant(meetingId: String?) {
        // Drops the entry stored under the given key. A null or unknown key changes nothing.
        spokenLanguages.remove(meetingId)
    }

    override fun getSubtitlePermission(): VideoChatSubtitleSetting.SubtitlePermission = permission
}
