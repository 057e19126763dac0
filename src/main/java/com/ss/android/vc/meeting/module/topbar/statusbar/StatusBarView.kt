/*
 * Defines the status bar view that the presenter drives. Most update methods take a
 * byRefreshStatus flag, which defaults to false on updateIsLiving and updateCountDownInfo, and a
 * few getters report drawn state and size.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import com.ss.android.vc.mvpBase.MvpView
import aiusage.AiUsage

interface StatusBarView : MvpView {
    fun updateIsLiving(isLiving: Boolean, byRefreshStatus: Boolean = false)
    fun updateTranscribeStatus(transcribeStatus: InMeetingData.TranscribeStatusData.Status, byRefreshStatus: Boolean)
    /**
     * Unlike LiveStatusBarView.updateNetworkIcon, the icon type here is non-null.
     */
    fun updateNetworkIcon(isShow: Boolean, iconType: TopBarControl.NetworkIconType)
    fun setFullScreen(showFullScreen: Boolean)
    fun getStatusBarWidth(): Int
    fun getStatusBarHeight(): Float
    fun updateAudienceCount(audienceCount: Int)
    fun updateLanguage(languageType: LanguageType)
    fun isInterpreting(): Boolean
    fun updateCountDownInfo(byRefreshStatus: Boolean = false)
    fun updateAiUsage(aiUserage: AiUsage)
    fun updateRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus, byRefreshStatus: Boolean)
    fun isRecording(): Boolean
    fun isListening(): Boolean
    /**
     * Here byRefreshStatus must be passed explicitly, and only forceUpdate defaults to false.
     */
    fun updateMyAIStatus(isListening: Boolean, needShowNewMyAISummary: Boolean, byRefreshStatus: Boolean, forceUpdate: Boolean = false)
}
