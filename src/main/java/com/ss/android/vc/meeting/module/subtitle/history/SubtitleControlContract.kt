package com.ss.android.vc.meeting.module.subtitle.history

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitleView

/**
 * The subtitle view's delegate (SubtitleView.SubtitleViewDelegate) under the names the history
 * page gives its members: each call of the subtitle view goes to the member of the same meaning.
 */
interface SubtitleControlContract : SubtitleView.SubtitleViewDelegate {
    fun onSubtitleStart()
    fun onSubtitleHidden()
    fun onSubtitleVisibility(isShow: Boolean)
    fun isSubtitleShowing(): Boolean
    fun onSubtitleItemBound(itemView: View?, isSuitQuota: Boolean)
    fun setPanelVisible(isShow: Boolean)
    fun updateSubtitleSetting(subtitleSettingEntity: GetSubtitleSettingEntity)
    fun setVoicePrintMasker(showMasker: Boolean)
    fun onSubtitleToggled(isOn: Boolean, isFromMeetingInfoUpdate: Boolean)
    fun onTrialRemaining(remainTrialSecs: Long)
    fun onSubtitleData(subtitleData: MeetingSubtitleData?)
    fun onSubtitleLanguageChanged(sutitleLang: String?, spokenLang: String?, isFromMeetingInfoUpdate: Boolean)
    fun onSubtitleEnd()
    fun onSubtitleError()
    fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData?)
    fun onSubtitlePrepared()

    override fun onSubtitleStarted() = onSubtitleStart()

    override fun onSubtitleRestarted() = onSubtitleStart()

    override fun onViewDetached() = onSubtitleHidden()

    override fun onHistoryVisibilityChanged(isShow: Boolean) = onSubtitleVisibility(isShow)

    override fun isSubtitleViewShown(): Boolean = isSubtitleShowing()

    override fun bindSubtitleTipView(itemView: View, isSuitQuota: Boolean) = onSubtitleItemBound(itemView, isSuitQuota)

    /** The subtitle history was closed: so is the page that shows it. */
    override fun onHistoryClosed() = setPanelVisible(false)

    override fun onSubtitleSettingUpdated(subtitleSettingEntity: GetSubtitleSettingEntity) =
        updateSubtitleSetting(subtitleSettingEntity)

    override fun setMaskerVisible(showMasker: Boolean) = setVoicePrintMasker(showMasker)

    override fun onSubtitleOnOffChanged(isOn: Boolean, isFromMeetingInfoUpdate: Boolean) =
        onSubtitleToggled(isOn, isFromMeetingInfoUpdate)

    override fun onTrialTimeRemaining(remainTrialSecs: Long) = onTrialRemaining(remainTrialSecs)

    override fun onSubtitleDataUpdated(subtitleData: MeetingSubtitleData) = onSubtitleData(subtitleData)

    override fun onLanguageChanged(sutitleLang: String, spokenLang: String, isFromMeetingInfoUpdate: Boolean) =
        onSubtitleLanguageChanged(sutitleLang, spokenLang, isFromMeetingInfoUpdate)

    override fun onSubtitleClosed() = onSubtitleEnd()

    override fun onSubtitleStatusChanged(subtitleStatusData: InMeetingData.SubtitleStatusData) =
        updateSubtitleStatus(subtitleStatusData)

    /** The page shows no subtitle tip and no language settings of its own. */
    override fun setSubtitleTipVisible(isShow: Boolean) {}

    override fun onLanguageSettingsClosed() {}

    /** Bound to the subtitle view for as long as the page is. */
    override fun isSubscribed(): Boolean = true
}
