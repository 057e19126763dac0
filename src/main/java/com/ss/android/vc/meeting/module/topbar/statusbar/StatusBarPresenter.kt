/*
 * Defines the status bar presenter that view holders query and call. Its getters expose meeting,
 * role, recording, live, minutes, lock, network, interpretation and layout state, and its actions
 * bind the view, swap view holders, show anchored popups and guide tips, and report clicks. Some
 * states have both a nullable getter and a non-null Boolean form.
 */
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

interface StatusBarPresenter : MeetingModuleView {

    fun getMeetingSource(): VideoChat.MeetingSource?
    fun getParticipantRole(): ParticipantRole?
    fun getDuration(): Long?
    fun getTranscribeTip(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>?
    fun getLanguageType(): LanguageType
    fun getDefaultLanguage(): LanguageType?
    fun isInterpretationEnabled(): Boolean
    /**
     * StatusBarDataProvider.getLockFlag also returns Boolean?, so an implementation can pass it
     * through, while isLocked needs a definite value.
     */
    fun getLockFlag(): Boolean?
    fun getCountDownFlag(): Boolean
    fun isAudienceMode(): Boolean
    fun getInterpretationFlag(): Boolean?
    fun isTranscribing(): Boolean
    fun getNetworkIconType(): TopBarControl.NetworkIconType?
    fun getAiUsage(): AiUsage?
    fun getRecordingStatus(): InMeetingData.RecordMeetingData.RecordingStatus
    fun isLiveOn(): Boolean
    fun isLiveEnabled(): Boolean
    fun isLocked(): Boolean
    fun isHost(): Boolean
    fun isSharing(): Boolean
    fun isNetworkAvailable(): Boolean
    fun isMinutesOn(): Boolean
    fun isMinutesEnabled(): Boolean
    fun isMinutesShowing(): Boolean
    fun getVideoChat(): VideoChat?
    fun isRecordingEnabled(): Boolean
    fun isRecordingPaused(): Boolean
    fun isRecording(): Boolean
    fun isUnlocked(): Boolean
    fun getMeetingCount(): Int
    fun isTopBarShowing(): Boolean
    fun getCurrentMode(): ViewModeControl.ViewMode
    fun getStatusBarWidth(): Int
    fun getTopMargin(): Int
    fun getBottomMargin(): Int
    fun isCountDownShowing(): Boolean
    fun isSafeMarginApplied(): Boolean
    fun isFloatingWindow(): Boolean
    fun isViewAttached(): Boolean
    fun isShowing(): Boolean

    fun setSafeMargin(safeMargin: Int)
    fun attachActivity(activity: Activity?)
    fun onResume()
    fun bindView(view: View)
    /**
     * Both holders may be null, for example when no previous holder exists.
     */
    fun switchViewHolder(currentViewHolder: StatusBarViewHolder?, lastViewHolder: StatusBarViewHolder?)
    fun replaceViewHolder(currentViewHolder: StatusBarViewHolder?, lastViewHolder: StatusBarViewHolder?)
    fun showMoreMenu(anchorView: View?)
    /**
     * Both anchored show methods take a nullable anchor plus the shouldPendingImmerse flag, so
     * implementations must handle a missing anchor.
     */
    fun showPopupAnchored(anchorView: View?, shouldPendingImmerse: Boolean)
    fun showViewAnchored(anchorView: View?, shouldPendingImmerse: Boolean)
    fun showGuideTip(anchorView: View, guideType: VideoChatGuideConstants.GuideType, mobileLandscape: Boolean)
    fun onStatusBarClick()
    fun showLandscapeAnchor(anchor: View, isMobileLandscape: Boolean)
    fun showPortraitAnchor(anchor: View, isMobileLandscape: Boolean)
    /**
     * Both seq id methods take a nullable id, so an implementation must define how a null id
     * compares.
     */
    fun isSameSeqId(seqId: String?): Boolean
    fun updateSeqId(seqId: String?)
    fun forceRefresh(force: Boolean)
    fun reportClick(clickStr: String)
    fun dismissPopup()
    fun onDestroy()
    fun notifyStatusChanged()
    fun getStatusBarColor(): Int
    fun closeStatusPanel()
    fun isStrategyForceFloat(): Boolean
    fun isSubtitleOn(): Boolean
    fun isMuted(): Boolean
    fun isCastingShareContent(): Boolean
}
