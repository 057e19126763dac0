/*
 * Gathers the meeting's states from the meeting service, the root control's live and countdown
 * controls and a StatusBarDataProvider, and pushes them into a bound LiveStatusBarView. bind
 * stores the view, registers a network quality listener with the RTC engine the first time only,
 * and then refreshes every indicator; after unbind, refreshStatus does nothing and network reports
 * are only remembered. The last network icon type is kept so other modules can read it through
 * getNetworkIconType, and the one-line queries forward to the meeting service.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import android.graphics.Color
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.topbar.TopBarControl

/**
 * The status bar's control: reads the meeting's states and hands each change to the presenter,
 * which updates the bar.
 */
class StatusBarControl(private val rootControl: MeetingRootControl) {
    private val meetingService get() = rootControl.getMeetingService()
    private var presenter: LiveStatusBarView? = null
    private val dataProvider = StatusBarDataProvider(rootControl)
    private var seqId: String? = null
    private var networkIconType: TopBarControl.NetworkIconType? = null
    /**
     * No code in this class removes the network listener, so this flag keeps it to one even when
     * bind runs again after unbind.
     */
    private var networkListenerAdded = false

    fun bind(presenter: LiveStatusBarView) {
        this.presenter = presenter
        if (!networkListenerAdded) {
            meetingService.getByteRtc().addNetworkQualityListener { updateNetwork(it) }
            networkListenerAdded = true
        }
        refreshStatus()
    }

    fun unbind() {
        presenter = null
    }

    /** Passes the meeting's current states on to the bar. */
    fun refreshStatus() {
        // Unbound: no state is read and nothing is updated.
        val presenter = presenter ?: return
        // getLockFlag may give null; == true turns null into unlocked.
        presenter.updateLockState(dataProvider.getLockFlag() == true)
        presenter.updateRecordingStatus(meetingService.getRecordingStatus())
        // A null transcribe status is passed on as NONE.
        presenter.updateTranscribeStatus(meetingService.getTranscribeStatus() ?: InMeetingData.TranscribeStatusData.Status.NONE)
        presenter.updateLiveData(LiveDataInfo(rootControl.getLiveControl()?.liveData?.isLiving == true))
        // A null minutes url is passed on as an empty string.
        meetingService.getMinutesInfo().let { presenter.updateMinutesState(it.isEnabled(), it.url.orEmpty()) }
        presenter.updateInterpretationState(dataProvider.getInterpretationFlag() == true)
        presenter.updateLanguage(dataProvider.getLanguageType())
        presenter.updateDuration(rootControl.getCountDownControl()?.getRemainingTime())
        // The assistant listens while someone has it on.
        val listening = meetingService.getVideoChat().videoChatSettings.myAIOwnerId != null
        presenter.updateListeningState(listening)
        // Built from the same flag as the listening state, so the listening indicator and the AI
        // usage agree.
        presenter.updateAiUsage(aiusage.AiUsage(listening))
        // Read last and through updateNetwork, so a refresh also renews the stored icon type.
        updateNetwork(meetingService.getNetworkQuality())
    }

    /** Shows the signal icon for a network quality level; an unknown level hides it. */
    fun updateNetwork(quality: Int) {
        val type = TopBarControl.NetworkIconType.of(quality)
        // Stored even while no view is bound, so getNetworkIconType answers from the latest
        // report.
        networkIconType = type
        presenter?.updateNetworkIcon(type != TopBarControl.NetworkIconType.UNKNOWN, type)
    }

    /**
     * Null until the first network report or refresh.
     */
    fun getNetworkIconType(): TopBarControl.NetworkIconType? = networkIconType

    /** Red while the meeting records, else no colour. */
    fun getStatusBarColor(): Int = if (isRecording()) Color.RED else Color.TRANSPARENT

    fun isTranscribing(): Boolean =
        meetingService.getTranscribeStatus() == InMeetingData.TranscribeStatusData.Status.TRANSCRIBING

    fun isRecording(): Boolean = meetingService.isRecording()

    fun isInterpretationEnabled(): Boolean = meetingService.isInterpretationEnabled()

    fun isStrategyForceFloat(): Boolean = meetingService.isFullScreen()

    fun getLanguageType(): LanguageType = dataProvider.getLanguageType() ?: LanguageType("", "")

    fun isSharing(): Boolean = meetingService.isSharingScreen()

    /**
     * With false this does nothing; only true refreshes.
     */
    fun forceRefresh(force: Boolean) {
        if (force) refreshStatus()
    }

    fun isCountDownShowing(): Boolean = rootControl.getCountDownControl()?.isRunning() == true

    fun isSubtitleOn(): Boolean = meetingService.isSubtitleEnabled()

    fun isMinutesShowing(): Boolean = meetingService.getMinutesInfo().isEnabled()

    fun setSeqId(seqId: String?) {
        this.seqId = seqId
    }

    /**
     * Compares by equality only: before any setSeqId, isSameSeqId(null) is true because both sides
     * are null.
     */
    fun isSameSeqId(seqId: String?): Boolean = this.seqId == seqId

    /**
     * 0 when the root control has no status bar control.
     */
    fun getStatusBarWidth(): Int = rootControl.statusBarControl()?.getStatusBarWidth() ?: 0

    fun isMuted(): Boolean = meetingService.isMicrophoneMuted()

    /**
     * True only while the screen is shared and the meeting service reports full screen at the same
     * time.
     */
    fun isCastingShareContent(): Boolean = meetingService.isSharingScreen() && meetingService.isFullScreen()
}
