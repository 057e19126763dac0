/*
 * Contract for driving in-meeting subtitles. Status commands and subtitle data come in, and
 * subtitles can be stopped or reset. A language change listener and a flag control whether the
 * language needs to change.
 */
package app.melrarex

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import subtitle.SubtitleLanguageManager

interface SubtitleControl {
    // 处理会中字幕命令的更新
    fun updateSubtitleStatus(status: InMeetingData.SubtitleStatusData?)

    fun onSubtitleData(data: MeetingSubtitleData?)

    // 停止字幕
    fun stopSubtitle()

    fun resetSubtitle()

    fun setLanguageListener(languageListener: SubtitleLanguageManager.LanguageChangeListener?)

    fun setNeedChangeLanguage(needChangeLanguage: Boolean)
}
