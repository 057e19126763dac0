/*
 * Builds the assistant's views in code: a toolbar entry, a vertical panel (title, status, summary,
 * subtitle switch, history entry) and one tip line, all added to the given root in init. Clicks
 * and switch changes go to the bound presenter. The presenter's answers (availability, on state,
 * title, usage) drive refreshToolbar. Most interface methods end in a few helpers: showAIPanel,
 * showTip, showDialog and refreshToolbar. A listening flag, the last usage, the last summary with
 * its arrival time, and the lock data are kept here so that queries still answer while no
 * presenter is bound. Nothing reaches a presenter until bind is called.
 */
package com.ss.android.vc.meeting.module.myai.mvp

import aiusage.AiUsage
import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.app.R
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
import upgrade.UpgradeFeature

/**
 * The AI assistant on the meeting screen: its toolbar entry, its panel (whether it listens, and the
 * summary), its tips and its dialogs. It is the view that the bar, top bar and status panel find as
 * MyAIToolbarView and MeetingMyAIView, and it hands what the user does to the presenter.
 */
class MyAIViewControl(private val activity: Activity, root: ViewGroup) : MyAIToolbarView, MeetingMyAIView {
    /**
     * Visible only while the presenter reports the assistant available (see resetToolbar), and
     * selected while the presenter reports it on.
     */
    val entry = TextView(activity).apply { setText(R.string.myai_title) }
    /**
     * Its visibility is the panel's open state: showAIPanel and hideAIPanel set it, and
     * isPanelShowing reads it.
     */
    val panel = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; visibility = View.GONE }
    val title = TextView(activity)
    val status = TextView(activity)
    val summary = TextView(activity).apply { visibility = View.GONE }
    /**
     * One line shared by usage tips, countdowns, notices and bubbles, so each showTip replaces the
     * previous text, and the several hide methods all just hide it.
     */
    val tip = TextView(activity).apply { visibility = View.GONE }
    val subtitleSwitch = CheckBox(activity).apply { setText(R.string.myai_subtitles) }
    val historyEntry = TextView(activity).apply { setText(R.string.vc_subtitle_history_open) }
    /**
     * Holds only the latest dialog, because showDialog dismisses the one before it.
     */
    var dialog: AlertDialog? = null
        private set

    /**
     * Null until bind, so every presenter call before then is skipped by the null-checked call.
     */
    private var presenter: MyAIPresenter? = null
    private var callback: MeetingMyAIView.ResultCallback? = null
    private var listening = false
    private var loading = false
    /**
     * Fallback for getAIUsage when the presenter gives none. updateAIUsage and showUsagePopup
     * refresh it.
     */
    private var usage = AiUsage(false)
    private var summaryData: MeetingAISummaryData? = null
    /**
     * Wall-clock milliseconds when the last non-null summary arrived, and null once the summary is
     * cleared.
     */
    private var summaryTime: Long? = null
    private var lockSummary = LockAISummary()

    /**
     * Listeners are attached before any presenter exists, so a click or switch change before bind
     * is dropped.
     */
    init {
        entry.setOnClickListener { onClickToolbarButton(true, 0) }
        subtitleSwitch.setOnCheckedChangeListener { _, isOn -> setSubtitleSwitch(isOn) }
        historyEntry.setOnClickListener { presenter?.openSubtitleHistory(true) }
        // The children go into the panel before the panel joins the root, and the order of these
        // lists fixes the on-screen order.
        listOf(title, status, summary, subtitleSwitch, historyEntry).forEach { panel.addView(it) }
        listOf(entry, panel, tip).forEach { root.addView(it) }
    }

    /**
     * Reads the listening state once here, and later changes arrive only through
     * updateListeningState. resetToolbar then applies availability and on state.
     */
    fun bind(presenter: MyAIPresenter) {
        this.presenter = presenter
        listening = presenter.isMyAIListening()
        resetToolbar()
    }

    private fun showTip(text: String) {
        tip.text = text
        tip.visibility = View.VISIBLE
    }

    private fun statusText() = activity.getString(if (listening) R.string.myai_listening else R.string.myai_off)

    /**
     * The negative button defaults to doing nothing. Either button runs its action, and the dialog
     * closes itself.
     */
    private fun showDialog(message: String, positive: Int, onPositive: () -> Unit, onNegative: () -> Unit = {}) {
        dialog?.dismiss()
        dialog = AlertDialog.Builder(activity).setMessage(message)
            .setPositiveButton(positive) { _, _ -> onPositive() }
            .setNegativeButton(R.string.myai_cancel) { _, _ -> onNegative() }
            .show()
    }

    /**
     * For example, data non-null gives summaryTime = now and shows its text. Null clears the text,
     * sets summaryTime to null and hides the summary.
     */
    fun showSummaryData(data: MeetingAISummaryData?) {
        summaryData = data
        summaryTime = data?.let { System.currentTimeMillis() }
        summary.text = data?.summary
        setSummaryVisible(data != null)
    }

    // The toolbar.
    override fun resetToolbar() {
        entry.visibility = if (presenter?.isAIAvailable() == true) View.VISIBLE else View.GONE
        refreshToolbar()
    }

    override fun refreshToolbar() {
        entry.isSelected = presenter?.isMyAIOn() == true
        title.text = presenter?.getToolbarTitle()
        status.text = statusText()
    }

    override fun hideToolbar() {
        entry.visibility = View.GONE
    }

    /**
     * The entry's own click arrives here with fromToolBar true and popupType 0.
     */
    override fun onClickToolbarButton(fromToolBar: Boolean, popupType: Int) {
        presenter?.onClickMyAISummaryMeetingButton(fromToolBar, popupType)
    }

    override fun showToolbarPopup(anchorView: View) = showAIMenuPopup(anchorView, true)

    override fun showFeaturePopup(anchor: View) = showAIBubble(anchor)

    override fun showSubMenu(anchor: View) = showAIMenuPopup(anchor, false)

    override fun showImmersiveHint(anchorView: View, shouldPendingImmerse: Boolean) = showAIBubble(anchorView)

    override fun showPadBottomPopup(anchor: View, isPadBottom: Boolean) = showAIMenuPopup(anchor, isPadBottom)

    override fun dismissToolbar() = dismissAllPopups()

    // What the presenter shows.
    fun hideUsageTips() {
        tip.visibility = View.GONE
    }

    /**
     * A null aiUsage keeps the cached usage, and because isListening == true is then false, the
     * tip shows the "off" text.
     */
    fun showUsagePopup(anchorView: View?, aiUsage: AiUsage?, fromBottom: Boolean) {
        aiUsage?.let { usage = it }
        showTip(activity.getString(if (aiUsage?.isListening == true) R.string.myai_listening else R.string.myai_off))
    }

    fun showMyAIPopup(fromToolBar: Boolean, popupType: Int) = showAIPanel()

    fun onItemClick(itemView: View) {
        presenter?.openChat()
    }

    fun onChatItemClick(itemView: View) {
        presenter?.openChat()
    }

    fun onSummaryItemClick(itemView: View) {
        presenter?.openSummary()
    }

    /**
     * The positive action is empty, so both buttons only close the dialog.
     */
    fun showPermissionDialog() = showDialog(activity.getString(R.string.myai_permission), R.string.myai_ok, {})

    fun dismissAllPopups() {
        tip.visibility = View.GONE
        dismissDialog()
    }

    fun showTimeTips(anchorView: View?, time: Int) = showCountdown(time)

    fun showCountdown(timeout: Int) = showTip(activity.getString(R.string.myai_countdown, timeout))

    fun showAIMenuPopup(anchor: View, fromBottom: Boolean) = showAIPanel()

    fun collapseSummary() {
        summary.visibility = View.GONE
    }

    fun hideAITips() {
        tip.visibility = View.GONE
    }

    fun hideAIGuide() {
        tip.visibility = View.GONE
    }

    fun showAIOffConfirm() = showStopConfirmDialog()

    fun showStopConfirmDialog() =
        showDialog(activity.getString(R.string.myai_stop_confirm), R.string.myai_stop, { presenter?.stopMyAI() })

    /**
     * Refreshing first means the panel opens with the current title and status, not stale text.
     */
    fun showAIPanel() {
        refreshToolbar()
        panel.visibility = View.VISIBLE
    }

    fun hideAIPanel() {
        panel.visibility = View.GONE
    }

    fun isPanelShowing(): Boolean = panel.visibility == View.VISIBLE

    fun showUpgradeDialog(openFrom: String, upgradeFeature: UpgradeFeature) =
        showDialog(activity.getString(R.string.myai_upgrade), R.string.myai_buy, { presenter?.gotoBuyPage() })

    /**
     * The message shows the requester's id, which may be null. Allow replies true and cancel
     * replies false, so the request is always answered.
     */
    fun showRequestDialog(request: ByteviewUser?) = showDialog(activity.getString(R.string.myai_request, request?.userId),
        R.string.myai_allow, { presenter?.replyOpenRequest(true, request) }, { presenter?.replyOpenRequest(false, request) })

    /**
     * Only the positive button transfers, with openMyAI true. Cancel leaves the owner unchanged.
     */
    fun showTransferDialog(participant: Participant) = showDialog(activity.getString(R.string.myai_transfer, participant.id),
        R.string.myai_ok, { presenter?.transferMyAI(participant, true) })

    fun onParticipantReplaced(originId: String?, dstId: String?) = refreshToolbar()

    fun isAIPopupShowing(): Boolean = tip.visibility == View.VISIBLE || dialog?.isShowing == true

    fun showAIEntrance() {
        entry.visibility = View.VISIBLE
    }

    fun showAIBubble(anchor: View) = showTip(statusText())

    /**
     * Updates only the status text. The entry's selected state still comes from presenter.isMyAIOn
     * at the next refresh.
     */
    fun updateListeningState(isListening: Boolean) {
        listening = isListening
        status.text = statusText()
    }

    // What the other modules ask of the assistant.
    override fun onActionClicked(actionType: ActionType, actionId: String, speaker: InMeetingData.Speaker?) {
        presenter?.openChat()
    }

    override fun updateRole(role: ParticipantMeetingRole) = resetToolbar()

    override fun onMeetingLeave() {
        dismissAllPopups()
        hideAIPanel()
    }

    override fun showAIUsageBubbleIfNeed(view: View, fromBottom: Boolean) {
        // Shows nothing while not listening. The usage shown prefers the presenter's value over
        // the cached one.
        if (listening) showUsagePopup(view, getAIUsage(), fromBottom)
    }

    override fun hideBubble() = hideAITips()

    override fun isMyAIVisible(): Boolean = entry.visibility == View.VISIBLE

    override fun showMyAIPanel(openFrom: String) = showAIPanel()

    override fun closeMyAI() {
        presenter?.closeMyAI()
    }

    override fun showItemMenu(anchor: View) = showAIMenuPopup(anchor, false)

    override fun showAnchorPopup(anchor: View) = showAIMenuPopup(anchor, false)

    override fun showMyAIMenu(anchorView: View) = showAIMenuPopup(anchorView, false)

    override fun dismissPopups() = dismissAllPopups()

    override fun showTooltip(anchorView: View) = showAIBubble(anchorView)

    override fun dismissDialog() {
        dialog?.dismiss()
    }

    override fun setSubtitleSwitch(isOn: Boolean) {
        presenter?.doChangeSubtitleOnOff(isOn)
    }

    override fun startAISummary() {
        presenter?.startMyAI()
    }

    override fun stopAi() {
        presenter?.stopMyAI()
    }

    /**
     * Puts the participant's id in the summary line but leaves summaryData and summaryTime
     * unchanged.
     */
    override fun showParticipantSummary(participant: Participant) {
        summary.text = participant.id
        setSummaryVisible(true)
        showAIPanel()
    }

    override fun setSummaryVisible(isShow: Boolean) {
        summary.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setTitle(title: String) {
        this.title.text = title
    }

    override fun updateRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus) = refreshToolbar()

    override fun onRecordingStart() = refreshToolbar()

    override fun isRecordingSupported(): Boolean = presenter?.isAIAvailable() == true

    override fun setLoading(isOn: Boolean) {
        loading = isOn
    }

    override fun hideLoading() {
        loading = false
    }

    override fun updateAIUsage(data: AiUsage) {
        usage = data
        refreshToolbar()
    }

    override fun getAIUsage(): AiUsage = presenter?.getToolbarAIUsage() ?: usage

    override fun gotoAIUsageBuyPage(fromDetail: Boolean) = showBuyPage()

    override fun getSummaryData(): MeetingAISummaryData? = summaryData

    override fun isSummaryEnabled(): Boolean = presenter?.isAISummaryEnabled() == true

    override fun getSummaryTimestamp(): Long? = summaryTime

    /** The panel shows no notice of the meeting running long. */
    override fun showPreLongInfo(data: MeetingPreLongInfo) {
    }

    override fun showBuyPage() {
        presenter?.gotoBuyPage()
    }

    override fun isSummarizing(): Boolean = listening && isSummaryEnabled()

    override fun setCallback(callback: MeetingMyAIView.ResultCallback?) {
        this.callback = callback
    }

    /**
     * Without a presenter, or when it has no status tip, it answers "not owner", an empty name and
     * the "off" key.
     */
    override fun getMeetingInfoPair(): Pair<Boolean, Pair<String, VcI18nKeyInfo>> =
        presenter?.getStatusTip() ?: Pair(false, Pair("", VcI18nKeyInfo("View_G_AIOff")))

    override fun showNotice(vcNotice: VCNotice) = showTip(statusText())

    override fun updateLockState(data: LockAISummary) {
        lockSummary = data
    }

    override fun refreshTranscribe() = refreshToolbar()

    override fun updateTranscribeStatus(status: InMeetingData.TranscribeStatusData.Status) = refreshToolbar()

    /**
     * Cleans up popups and the panel before telling the callback, so the callback sees the screen
     * already closed.
     */
    override fun notifyMeetingEnded() {
        onMeetingLeave()
        callback?.onResult()
    }

    override fun isRecordingPaused(): Boolean = presenter?.isRecordingPaused() == true

    override fun onSummaryCleared() = showSummaryData(null)

    override fun resetSummaryState() = showSummaryData(null)

    /**
     * Refreshes the toolbar and notifies the callback whatever forceUpdate is.
     */
    override fun checkRequestAISummaryAndNotifyStatusBar(forceUpdate: Boolean) {
        refreshToolbar()
        callback?.onResult()
    }

    override fun isSubtitleOn(): Boolean = presenter?.isSubtitleOn() == true

    override fun getLockSummary(): LockAISummary = lockSummary

    override fun getUsageFeature(): UpgradeFeature = UpgradeFeature()

    override fun getUpgradeFeature(): UpgradeFeature = UpgradeFeature()

    /**
     * A smallest width of 600dp or more counts as pad layout; for example 600 gives true and 599
     * gives false.
     */
    override fun isPadLayout(): Boolean = activity.resources.configuration.smallestScreenWidthDp >= 600

    override fun isMeetingHost(): Boolean = presenter?.isToolbarHost() == true

    override fun attachItemView(itemView: View) {
        // Skips views that already have a parent, since Android's addView throws for a view that
        // is already attached elsewhere.
        if (itemView.parent == null) panel.addView(itemView)
    }

    override fun bindView(itemView: View) {
        itemView.setOnClickListener { onItemClick(it) }
    }

    override fun showItemView(itemView: View) {
        itemView.visibility = View.VISIBLE
    }

    override fun isListening(): Boolean = listening

    override fun isCoHost(): Boolean = presenter?.isToolbarCoHost() == true

    override fun isAIUsageLimited(): Boolean = presenter?.isUpgradeNeeded() == true

    override fun isAIEnabled(): Boolean = presenter?.isMyAIEnabled() == true

    /**
     * With no presenter and no summary this gives (("", 0), listening).
     */
    override fun getSummaryInfo(): Pair<Pair<String, Long>, Boolean> =
        Pair(Pair(presenter?.getSummaryId() ?: "", summaryTime ?: 0L), listening)

    override fun showNoticeTip(vcNotice: VCNotice, isToolTip: Boolean) = showNotice(vcNotice)

    override fun refreshQuickActions() = refreshToolbar()
}
