package com.ss.android.vc.meeting.module.topbar.statusbar

import android.app.Activity
import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import com.ss.android.vc.meeting.module.topbar.statusbar.viewholder.StatusBarViewHolder
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import aiusage.AiUsage

/**
 * Presenter contract that exposes meeting state to the status bar and drives its pop-ups, anchors
 * and view holders.
 */
interface StatusBarPresenter : MeetingModuleView {

    val meetingSource: VideoChat.MeetingSource
    val participantRole: ParticipantRole
    val duration: Long?
    val transcribeTip: Pair<Boolean, Pair<String, VcI18nKeyInfo>>
    val languageType: LanguageType?
    val defaultLanguage: LanguageType
    val isInterpretationEnabled: Boolean
    /**
     * lockFlag and interpretationFlag may be null, while countDownFlag is non-null.
     */
    val lockFlag: Boolean?
    val countDownFlag: Boolean
    val isAudienceMode: Boolean
    val interpretationFlag: Boolean?
    val isTranscribing: Boolean
    val networkIconType: TopBarControl.NetworkIconType
    val aiUsage: AiUsage
    val recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus
    val isLiveOn: Boolean
    val isLiveEnabled: Boolean
    val isLocked: Boolean
    val isHost: Boolean
    val isSharing: Boolean
    val isNetworkAvailable: Boolean
    val isMinutesOn: Boolean
    val isMinutesEnabled: Boolean
    val isMinutesShowing: Boolean
    val videoChat: VideoChat
    val isRecordingEnabled: Boolean
    val isRecordingPaused: Boolean
    val isRecording: Boolean
    val isUnlocked: Boolean
    val meetingCount: Int
    val isTopBarShowing: Boolean
    val currentMode: ViewModeControl.ViewMode
    val statusBarWidth: Int
    val topMargin: Int
    val bottomMargin: Int
    val isCountDownShowing: Boolean
    val isSafeMarginApplied: Boolean
    val isFloatingWindow: Boolean
    val isViewAttached: Boolean
    val isShowing: Boolean

    /**
     * The safe margin is applied separately from topMargin and bottomMargin; isSafeMarginApplied
     * reports whether it has been applied.
     */
    fun setSafeMargin(safeMargin: Int)
    fun attachActivity(activity: Activity)
    fun onResume()
    fun bindView(view: View)
    /**
     * Both calls take the holder being shown first, then the previous one.
     */
    fun switchViewHolder(currentViewHolder: StatusBarViewHolder, lastViewHolder: StatusBarViewHolder)
    fun replaceViewHolder(currentViewHolder: StatusBarViewHolder, lastViewHolder: StatusBarViewHolder)
    fun showMoreMenu(anchorView: View)
    /**
     * shouldPendingImmerse is passed along to both the pop-up and the view anchoring.
     */
    fun showPopupAnchored(anchorView: View, shouldPendingImmerse: Boolean)
    fun showViewAnchored(anchorView: View, shouldPendingImmerse: Boolean)
    fun showGuideTip(anchorView: View, guideType: VideoChatGuideConstants.GuideType, mobileLandscape: Boolean)
    fun onStatusBarClick()
    fun showLandscapeAnchor(anchor: View, isMobileLandscape: Boolean)
    fun showPortraitAnchor(anchor: View, isMobileLandscape: Boolean)
    /**
     * isSameSeqId compares an incoming sequence id with the stored one, and updateSeqId replaces
     * it.
     */
    fun isSameSeqId(seqId: String): Boolean
    fun updateSeqId(seqId: String)
    fun forceRefresh(force: Boolean)
    fun reportClick(clickStr: String)
    fun dismissPopup()
    fun onDestroy()
}
