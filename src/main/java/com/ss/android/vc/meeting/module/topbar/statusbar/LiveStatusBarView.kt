/*
 * Defines the live status bar view's contract. Setters push live, transcription, recording,
 * minutes, interpretation, lock, network, language and audience state into the view, and a few
 * queries read back what the view currently shows.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import com.ss.android.vc.mvpBase.MvpLiveView
import aiusage.AiUsage

interface LiveStatusBarView : MvpLiveView {
    /**
     * Several setters, such as this one, accept null, so each implementation must decide how a
     * missing value is drawn.
     */
    fun updateLiveData(liveData: LiveDataInfo?)
    fun updateTranscribeStatus(transcribeStatus: InMeetingData.TranscribeStatusData.Status)
    fun updateDuration(duration: Long?)
    fun updateAiUsage(aiUseage: AiUsage)
    fun updateShowFlag(isShow: Boolean)
    fun showLiveStatus()
    fun updateListeningState(isListening: Boolean)
    fun updateLockState(isLocked: Boolean)
    fun setFullScreen(showFullScreen: Boolean)
    fun updateLanguage(languageType: LanguageType?)
    fun hideStatusBar()
    fun updateNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType?)
    fun getStatusBarHeight(): Float
    fun updateAudienceCount(audienceNum: Int)
    fun updateRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus?)
    fun isLiveStatusListening(): Boolean
    fun isInterpreting(): Boolean
    /**
     * The minutes flag and its seq id are updated together, and the seq id here is a non-null
     * String.
     */
    fun updateMinutesState(isMinutesOn: Boolean, minutesSeqId: String)
    fun isMinutesOn(): Boolean
    fun updateInterpretationState(isInterpretationOn: Boolean)
    fun isShowing(): Boolean
}
