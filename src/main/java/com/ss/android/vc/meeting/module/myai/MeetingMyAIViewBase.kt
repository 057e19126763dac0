/*
 * Lists, with no default bodies, every call the meeting AI assistant's views make on the
 * assistant. These cover its on, listening and permission state, its owner and transfer, AI usage
 * and upgrades, and summary data and its refresh. They also cover open requests and the panels,
 * popups and dialogs it shows. An implementation must supply each member, including the
 * meetingSession property. Two updates carry a fromPush flag, so pushed and requested data arrive
 * through the same methods.
 */
package com.ss.android.vc.meeting.module.myai

import aiusage.AiUsage
import android.view.View
import audiostate.AudioStateModel
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.net.call.GetMeetingAISummaryCall
import meeting.Meeting
import upgrade.UpgradeFeature

/**
 * What the AI assistant's views ask of the assistant in the meeting: its state, its owner and
 * usage, and the panels, popups and dialogs it opens.
 */
interface MeetingMyAIViewBase {
    /**
     * The meeting the assistant's views work in.
     */
    val meetingSession: Meeting

    /**
     * Gets both the previous and the new summary, either possibly null; fromPush marks a server
     * push, and fromActionType the summary call's action behind the update.
     */
    fun onSummaryUpdated(
        lastData: MeetingAISummaryData?,
        data: MeetingAISummaryData?,
        fromPush: Boolean,
        fromActionType: GetMeetingAISummaryCall.Companion.ActionType
    )
    fun updateAIUsage(aiUsage: AiUsage?, fromPush: Boolean)
    fun showUsagePopup(anchorView: View?, aiUsage: AiUsage?, fromBottom: Boolean)
    fun transferMyAI(participant: Participant, openMyAI: Boolean)
    fun switchMyAI(openMyAI: Boolean)
    fun openChat()
    fun updateRecordingState(isOn: Boolean, fromAI: Boolean)
    fun showMyAIPopup(fromToolBar: Boolean, popupType: Int)
    fun setEntranceVisible(show: Boolean)
    fun onItemClick(itemView: View)
    fun openSettings()
    fun showPermissionDialog()
    fun openSummary()
    fun openAskAI()
    fun showFeedback()
    fun scheduleSummaryRefresh(time: Int)
    fun openHelpPage()
    fun isSummaryVisible(): Boolean
    fun isSummaryOpen(): Boolean
    fun isMyAIOn(): Boolean
    fun stopMyAI()
    fun showSummaryTab()
    fun isSharing(): Boolean
    fun canUseMyAI(): Boolean
    fun gotoBuyPage()
    fun dismissAllPopups()
    fun showTimeTips(anchorView: View?, time: Int)
    fun onChatItemClick(itemView: View)
    fun showAIMenuPopup(anchor: View)
    fun resetAIState()
    fun showAIOffConfirm()
    fun showStopConfirmDialog()
    fun showCountdown(timeout: Int)
    fun showAIPanel()
    fun hideAIPanel()
    fun needShowTransfer(): Boolean
    /**
     * Gives the owner's name through the callback rather than a return value; the text passed may
     * be null.
     */
    fun getMyAIOwnerName(callback: (text: String?) -> Unit)
    fun openTranscript(fromAI: Boolean)
    fun getAIUsage(): AiUsage?
    fun showUpgradeDialog(openFrom: String, upgradeFeature: UpgradeFeature)
    fun showRequestDialog(request: ByteviewUser?)
    /**
     * The requester may be null, as in showRequestDialog.
     */
    fun replyOpenRequest(accept: Boolean, requester: ByteviewUser?)
    fun showTransferDialog(participant: Participant)
    /**
     * Either id may be null.
     */
    fun onParticipantReplaced(originId: String?, dstId: String?)
    fun isAutoOpenEnabled(): Boolean
    fun getNotice(): VCNotice?
    fun isMyAIChatEnabled(): Boolean
    fun isAIPopupShowing(): Boolean
    fun showAIEntrance()
    fun getSummaryTitle(): String?
    fun getStatusTip(): Pair<Boolean, Pair<String, VcI18nKeyInfo>>?
    fun updateMyAIState(isOn: Boolean, openMyAI: Boolean)
    /**
     * Unlike getSummaryTitle, the summary id is never null.
     */
    fun getSummaryId(): String
    fun showAIBubble(anchor: View)
    fun isPanelShowing(): Boolean
    fun showSummaryData(data: MeetingAISummaryData?)
    fun getSelfParticipant(): Participant?
    fun isUpgradeNeeded(): Boolean
    fun isFirstOpen(): Boolean
    fun getHostParticipant(): Participant?
    fun isMyAIActive(): Boolean
    fun isAISummaryEnabled(): Boolean
    fun isSummaryPermitted(): Boolean
    fun updateAudioState(args: AudioStateModel)
    fun getAIStatus(): Int
    fun hasAIPermission(): Boolean
    fun requestOpenMyAI()
    fun onSummaryItemClick(itemView: View)
    fun isAIOwner(): Boolean
    fun isMyAIListening(): Boolean
    fun setAutoOpen(autoOpen: Boolean, updateUserSetting: Boolean)
    fun canRequestMyAI(): Boolean
    fun onListeningStateChanged(isListening: Boolean, needShowNewMyAISummary: Boolean, forceUpdate: Boolean)
    fun getMyAIOwner(): Participant?
    fun enableMyAI()
}
