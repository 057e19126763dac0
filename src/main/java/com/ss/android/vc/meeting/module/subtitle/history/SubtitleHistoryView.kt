/*
 * Declares the calls the history page's presenter makes on its view: the subtitle lifecycle
 * (start, dismissed, end, error), new lines, language, setting and status updates, panel
 * visibility, the voiceprint masker and meeting transforms. isSubtitleShown is its only query.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity

/** The subtitle history page's view, as its presenter drives it. */
interface SubtitleHistoryView {
    fun onSubtitleStart()
    fun isSubtitleShown(): Boolean
    /**
     * In HistoryViewControl, false closes the page's activity once.
     */
    fun setPanelVisible(isShow: Boolean)
    fun updateSubtitleSetting(subtitleSettingEntity: GetSubtitleSettingEntity)
    fun setVoicePrintMasker(showMasker: Boolean)
    fun onTrialRemaining(remainTrialSecs: Long)
    fun onSubtitleDismissed()
    fun onSubtitleData(subtitleData: MeetingSubtitleData?)
    /**
     * Either language may be null; HistoryViewControl ignores the call when the subtitle language
     * is null.
     */
    fun onLanguageChanged(sutitleLang: String?, spokenLang: String?, isFromMeetingInfoUpdate: Boolean)
    fun onSubtitleEnd()
    fun onSubtitleError()
    fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData?)
    fun onParticipantsNameChanged()
    /**
     * src and dst are meeting states as ints, event the cause.
     */
    fun onTransform(src: Int, dst: Int, event: Int)
}
