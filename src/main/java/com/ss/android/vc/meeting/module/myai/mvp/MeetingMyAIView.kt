/*
 * Declares the contract between the in-meeting assistant and the view that shows it. The outer
 * interface is the MvpView the module exposes, and the nested MyAIPresenterView is an MvpLiveView
 * with its own, partly overlapping set of calls. Neither has bodies, so callers rely only on these
 * signatures. Several methods carry default arguments (fromAI = true, fromPush = false, fromBottom
 * = false, forceUpdate = false), so common call sites can leave them out. Summary state comes back
 * as nullable MeetingAISummaryData and a nullable Long timestamp, so callers must handle the case
 * where there is no summary.
 */
package com.ss.android.vc.meeting.module.myai.mvp

import aiusage.AiUsage
import android.view.View
import com.ss.android.vc.entity.ActionType
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LockAISummary
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MeetingPreLongInfo
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.lark.setting.VideoChatSetting
import com.ss.android.vc.module.inmeeting.controlpanel.repo.PanelRepo
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import com.ss.android.vc.net.call.GetMeetingAISummaryCall
import upgrade.UpgradeFeature

/**
 * 会中模块的 MyAIView
 */
interface MeetingMyAIView : MvpView {
    /**
     * Extends MvpLiveView rather than MvpView. Several members (closeMyAI, showItemMenu,
     * showAnchorPopup, dismissPopups, dismissDialog, hideLoading, isRecordingPaused, isSubtitleOn,
     * showBuyPage, showParticipantSummary, attachItemView, bindView, showItemView) repeat
     * outer-interface members with identical signatures, so a class implementing both needs one
     * body for each.
     */
    interface MyAIPresenterView : MvpLiveView {
        fun closeMyAI()
        fun setProgress(time: Int)
        fun stopSummary()
        /**
         * None of the three flags has a default, so every caller must state all of them
         * explicitly.
         */
        fun updateListeningState(isListening: Boolean, needShowNewMyAISummary: Boolean, forceUpdate: Boolean)
        fun openUpgradeDialog(openFrom: String, upgradeFeature: UpgradeFeature)
        fun getVideoChatSetting(): VideoChatSetting
        fun hideLoadingState()
        fun clearSummary()
        fun collapseMenu()
        fun onRequestReceived(request: ByteviewUser)
        /**
         * lastData is nullable while data is not, so an implementer can compare old and new;
         * fromPush and fromActionType describe what triggered the change.
         */
        fun onSummaryDataChanged(
            lastData: MeetingAISummaryData?,
            data: MeetingAISummaryData,
            fromPush: Boolean,
            fromActionType: GetMeetingAISummaryCall.Companion.ActionType
        )
        fun isHostUser(): Boolean
        fun onSummaryReceived(data: MeetingAISummaryData)
        fun isMyAIEnabled(): Boolean
        fun isAIAvailable(): Boolean
        fun isUsageExceeded(): Boolean
        fun showItemView(itemView: View)
        /**
         * fromAI defaults to true, so only callers outside the assistant need to pass false.
         */
        fun openSubtitleHistory(fromAI: Boolean = true)
        /**
         * fromPush defaults to false, so a caller handling a push must pass true explicitly.
         */
        fun notifyAIUsageChanged(aiUsage: AiUsage, fromPush: Boolean = false)
        fun showBubbleWithTime(anchorView: View, time: Int)
        fun showParticipantSummary(participant: Participant)
        fun startMyAI()
        fun pauseSummary()
        fun resumeSummary()
        fun setPanelVisible(show: Boolean)
        fun dismissAll()
        fun attachItemView(itemView: View)
        fun bindView(itemView: View)
        /**
         * fromAI defaults to true here as well, matching openSubtitleHistory.
         */
        fun doChangeSubtitleOnOff(isOn: Boolean, fromAI: Boolean = true)
        fun isPanelShown(): Boolean
        fun transferSummaryOwner(originId: String, dstId: String)
        fun isRecording(): Boolean
        fun showUsageTip(anchorView: View, aiUsage: AiUsage, fromBottom: Boolean)
        fun setTimeoutSeconds(timeout: Int)
        fun onMyAIOpened()
        /**
         * Both arguments have defaults (fromToolBar = true, popupType = 0), so a bare call behaves
         * like a toolbar click with popup type 0.
         */
        fun onClickMyAISummaryMeetingButton(fromToolBar: Boolean = true, popupType: Int = 0)
        fun refreshMenu()
        fun isSubtitleOn(): Boolean
        fun getPanelRepo(): PanelRepo?
        fun dismissPopups()
        fun dismissDialog()
        fun hideLoading()
        fun isRecordingPaused(): Boolean
        fun showBuyPage()
        fun showAnchorPopup(anchor: View)
        fun showItemMenu(anchor: View)
    }

    /**
     * speaker is nullable, so implementations must handle actions that have no speaker attached.
     */
    fun onActionClicked(actionType: ActionType, actionId: String, speaker: InMeetingData.Speaker?)

    fun updateRole(role: ParticipantMeetingRole)

    fun onMeetingLeave()

    /**
     * fromBottom defaults to false.
     */
    fun showAIUsageBubbleIfNeed(view: View, fromBottom: Boolean = false)

    fun hideBubble()

    fun isMyAIVisible(): Boolean

    fun showMyAIPanel(openFrom: String)

    fun closeMyAI()

    fun showItemMenu(anchor: View)

    fun showAnchorPopup(anchor: View)

    fun dismissPopups()

    fun showMyAIMenu(anchorView: View)

    fun showTooltip(anchorView: View)

    fun dismissDialog()

    fun setSubtitleSwitch(isOn: Boolean)

    fun startAISummary()

    /** Turns the assistant off for the meeting. */
    fun stopAi()

    fun showParticipantSummary(participant: Participant)

    fun setSummaryVisible(isShow: Boolean)

    fun setTitle(title: String)

    fun updateRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus)

    fun onRecordingStart()

    fun isRecordingSupported(): Boolean

    fun setLoading(isOn: Boolean)

    fun hideLoading()

    fun updateAIUsage(data: AiUsage)

    fun getAIUsage(): AiUsage

    fun gotoAIUsageBuyPage(fromDetail: Boolean = false)

    /**
     * Returns null when no summary data is held, so callers must check before using it.
     */
    fun getSummaryData(): MeetingAISummaryData?

    fun isSummaryEnabled(): Boolean

    /**
     * Nullable, so a missing timestamp is reported as null rather than as a sentinel number.
     */
    fun getSummaryTimestamp(): Long?

    fun showPreLongInfo(data: MeetingPreLongInfo)

    fun showBuyPage()

    fun isSummarizing(): Boolean

    /**
     * Accepts null, so a previously set callback can be cleared through this call.
     */
    fun setCallback(callback: ResultCallback?)

    /**
     * Returns a flag together with a nested pair of a string and an i18n key info.
     */
    fun getMeetingInfoPair(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>

    fun showNotice(vcNotice: VCNotice)

    fun updateLockState(data: LockAISummary)

    fun refreshTranscribe()

    fun updateTranscribeStatus(status: InMeetingData.TranscribeStatusData.Status)

    fun notifyMeetingEnded()

    fun isRecordingPaused(): Boolean

    fun onSummaryCleared()

    fun resetSummaryState()

    /**
     * forceUpdate defaults to false, so a plain call does not force anything.
     */
    fun checkRequestAISummaryAndNotifyStatusBar(forceUpdate: Boolean = false)

    fun isSubtitleOn(): Boolean

    fun getLockSummary(): LockAISummary

    fun getUsageFeature(): UpgradeFeature

    fun isPadLayout(): Boolean

    fun isMeetingHost(): Boolean

    fun attachItemView(itemView: View)

    fun bindView(itemView: View)

    fun showItemView(itemView: View)

    fun isListening(): Boolean

    fun isCoHost(): Boolean

    fun getUpgradeFeature(): UpgradeFeature

    fun isAIUsageLimited(): Boolean

    fun isAIEnabled(): Boolean

    /**
     * Nested pair: the inner pair holds a string and a Long, and the outer pair adds a Boolean.
     */
    fun getSummaryInfo(): Pair<Pair<String, Long>, Boolean>

    fun showNoticeTip(vcNotice: VCNotice, isToolTip: Boolean)

    fun refreshQuickActions()

    /**
     * A single no-argument method, so the callback carries no result data, only the fact that a
     * result arrived.
     */
    interface ResultCallback {
        fun onResult()
    }
}
