package com.ss.android.vc.meeting.module.subtitle.history

/** The history page presenter's further queries and commands, beyond its contract. */
interface SubtitleHistoryExtras {
    fun setSubtitleVisible(isShow: Boolean)
    fun getSubtitleLanguage(): String
    fun refreshSubtitle()
    fun isVoicePrintOn(): Boolean
    fun isSettingsLoaded(): Boolean
    fun isSubtitleVisible(): Boolean
    fun isSubtitleAvailable(): Boolean
    fun isHostUser(): Boolean
    fun isMeetingEnded(): Boolean
    fun isMuted(): Boolean
}
