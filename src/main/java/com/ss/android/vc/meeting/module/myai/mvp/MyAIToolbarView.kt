/*
 * Declares the toolbar-side view contract for the in-meeting assistant. MyAIToolbarView is an
 * MvpActionView that exposes toolbar operations. The nested MyAIToolbarActions lists what the
 * toolbar needs from its host, and that host must also satisfy MeetingModuleView and
 * MeetingMyAIViewBase.
 */
package com.ss.android.vc.meeting.module.myai.mvp

import aiusage.AiUsage
import android.view.View
import audiostate.AudioStateModel
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.meeting.module.myai.MeetingMyAIViewBase
import com.ss.android.vc.mvpBase.MvpActionView

/**
 * 会中模块的 MyAI 工具栏 View
 */
interface MyAIToolbarView : MvpActionView {

    /**
     * MyAIToolbar 依赖的基类接口
     */
    interface MyAIToolbarActions : MeetingModuleView, MeetingMyAIViewBase {
        /**
         * Nullable, so toolbar code must cope with no current participant.
         */
        fun getParticipant(): Participant?
        fun isToolbarVisible(): Boolean
        fun isMeetingLocked(): Boolean
        fun isSubtitleOpen(): Boolean
        fun isRecordingActive(): Boolean
        fun isPadMode(): Boolean
        fun isSubtitleEnabled(): Boolean
        /**
         * May return null, so callers must guard before reading meeting details.
         */
        fun getVideoChat(): VideoChat?
        fun getToolbarTitle(): String
        fun isAIUsageAllowed(): Boolean
        fun setMyAIOpen(openMyAI: Boolean)
        fun getToolbarAIUsage(): AiUsage
        /**
         * Returns null when there is no notice to show.
         */
        fun getToolbarNotice(): VCNotice?
        fun isToolbarCoHost(): Boolean
        fun isToolbarHost(): Boolean
        fun isSummaryRunning(): Boolean
        /**
         * Both the whole pair and its contents come back in one value, and the whole value may be
         * null.
         */
        fun getToolbarPair(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>?
        fun handleRequestResponse(accept: Boolean, requester: ByteviewUser)
        /**
         * participant is nullable here, unlike showParticipantSummary in the meeting view, which
         * requires one.
         */
        fun openParticipantSummary(participant: Participant?, openMyAI: Boolean)
        fun applyArgs(args: AudioStateModel)
        fun isMeetingLive(): Boolean
        fun isCoHostRole(): Boolean
        fun isMyAIEntryEnabled(): Boolean
        fun setMyAIOn(isOn: Boolean, openMyAI: Boolean)
        fun refreshAIPanel()
        /**
         * Returns nothing directly; the text is handed to the callback, which must accept null.
         */
        fun requestSummaryText(callback: (String?) -> Unit)
        fun showToolbarTip()
        fun toggleToolbar()
        fun clearToolbar()
        fun refreshToolbarState()
    }

    fun resetToolbar()
    fun refreshToolbar()
    fun hideToolbar()
    /**
     * Unlike onClickMyAISummaryMeetingButton in the meeting view, neither argument has a default,
     * so callers pass both.
     */
    fun onClickToolbarButton(fromToolBar: Boolean, popupType: Int)
    fun showToolbarPopup(anchorView: View)
    fun showFeaturePopup(anchor: View)
    fun showSubMenu(anchor: View)
    /**
     * shouldPendingImmerse lets the caller choose whether immersion is deferred while the hint
     * shows.
     */
    fun showImmersiveHint(anchorView: View, shouldPendingImmerse: Boolean)
    /**
     * isPadBottom is passed alongside the anchor so one method serves both bottom-popup
     * placements.
     */
    fun showPadBottomPopup(anchor: View, isPadBottom: Boolean)
    fun dismissToolbar()
}
