/*
 * Builds the meeting's status bar from a layout, adds it to the container at once and wires each
 * indicator's click. Updates from the status bar control or the presenter switch each indicator
 * between VISIBLE and GONE, and several queries (recording, listening, interpreting) answer by
 * reading that visibility back, so they reflect the last update rather than the meeting. Most taps
 * report a click name and open the status panel under the tapped view; live and minutes take their
 * own paths. Paired overloads let a nullable and a non-null form share one body, with null turned
 * into the off state.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.lark.videoconference.R
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import com.ss.android.vc.meeting.module.topbar.minutes.MinutesStatusEvent
import aiusage.AiUsage

/**
 * The status bar at the top of the meeting: one indicator for each of recording, transcription,
 * lock, live, network, minutes, interpretation, AI and duration, each shown while its state is on.
 * Tapping an indicator reports the click and opens what it names.
 */
class StatusBarView2(private val activity: Activity, container: ViewGroup) : StatusBarView, StatusBarActionListener {
    /**
     * Inflated without attaching, so the container supplies the layout params and init adds it
     * exactly once.
     */
    val rootView: View = LayoutInflater.from(activity).inflate(R.layout.topbar_status_bar, container, false)
    private val recording: TextView = rootView.findViewById(R.id.status_bar_recording)
    private val transcribing: TextView = rootView.findViewById(R.id.status_bar_transcribing)
    private val lock: TextView = rootView.findViewById(R.id.status_bar_lock)
    private val live: TextView = rootView.findViewById(R.id.status_bar_live)
    private val network: ImageView = rootView.findViewById(R.id.status_bar_network)
    private val minutes: TextView = rootView.findViewById(R.id.status_bar_minutes)
    private val interpretation: TextView = rootView.findViewById(R.id.status_bar_interpretation)
    private val ai: TextView = rootView.findViewById(R.id.status_bar_ai)
    private val duration: TextView = rootView.findViewById(R.id.status_bar_duration)

    /**
     * Set from outside after construction; without one, clicks do nothing and updateCountDownInfo
     * hides the duration.
     */
    var presenter: StatusBarPresenter? = null
    /**
     * Written only by updateAiUsage; StatusBarRouter.getAiUsage reads it.
     */
    var aiUsage: AiUsage? = null
        private set
    /**
     * Kept apart from the minutes view, which stays visible while minutes are off.
     */
    private var minutesOn = false
    /**
     * Starts expanded; only setFullScreen changes it.
     */
    private var expanded = true

    init {
        container.addView(rootView)
        recording.setOnClickListener { onClickRecord() }
        // The transcribe indicator has no action method of its own and goes straight to onClick.
        transcribing.setOnClickListener { onClick("transcribe", it) }
        lock.setOnClickListener { onClickLock() }
        live.setOnClickListener { onClickLive() }
        network.setOnClickListener { onClickNetwork() }
        minutes.setOnClickListener { onClickMinutes() }
        interpretation.setOnClickListener { onClickInterpretation() }
        ai.setOnClickListener { onClickListening() }
        presenter?.bindView(rootView)
    }

    private fun View.show(on: Boolean) {
        visibility = if (on) View.VISIBLE else View.GONE
    }

    /**
     * Reports first, then opens the status panel under the tapped view, never with pending
     * immersion.
     */
    private fun onClick(click: String, anchor: View) {
        presenter?.reportClick(click)
        presenter?.showPopupAnchored(anchor, false)
    }

    override fun onClickLive() {
        presenter?.reportClick("live")
        // Shows the live status only when the presenter is also a LiveStatusBarView; otherwise
        // only the click is reported.
        presenter?.let { (it as? LiveStatusBarView)?.showLiveStatus() }
    }

    override fun onClickListening() = onClick("listening", ai)

    override fun onClickLock() = onClick("lock", lock)

    override fun onClickRecord() = onClick("record", recording)

    override fun onClickNetwork() = onClick("network", network)

    override fun onClickMinutes() {
        // Without a presenter the tap is ignored entirely, with no report sent.
        val presenter = presenter ?: return
        presenter.reportClick("minutes")
        MinutesStatusEvent.sendInMeetingClickEvent("minutes", null, presenter.getVideoChat(), presenter.isSharing())
        // Minutes open no panel; the activity is handed to the presenter instead.
        presenter.attachActivity(activity)
    }

    override fun onClickInterpretation() = onClick("interpretation", interpretation)

    override fun isExpanded(): Boolean = expanded

    override fun updateIsLiving(isLiving: Boolean, byRefreshStatus: Boolean) = live.show(isLiving)

    fun updateLiveData(liveData: LiveDataInfo?) = updateIsLiving(liveData?.isLiving == true)

    override fun updateTranscribeStatus(transcribeStatus: InMeetingData.TranscribeStatusData.Status, byRefreshStatus: Boolean) =
        transcribing.show(transcribeStatus == InMeetingData.TranscribeStatusData.Status.TRANSCRIBING)

    fun updateTranscribeStatus(transcribeStatus: InMeetingData.TranscribeStatusData.Status) =
        updateTranscribeStatus(transcribeStatus, false)

    @JvmName("updateNetworkIconOrHide")
    fun updateNetworkIcon(isShow: Boolean, iconType: TopBarControl.NetworkIconType?) {
        // Only the three signal levels have an icon; null, UNKNOWN or any other type maps to 0.
        val icon = when (iconType) {
            TopBarControl.NetworkIconType.SINGLE0 -> R.drawable.ud_icon_signal_0_colorful
            TopBarControl.NetworkIconType.SINGLE1 -> R.drawable.ud_icon_signal_1_colorful
            TopBarControl.NetworkIconType.SINGLE2 -> R.drawable.ud_icon_signal_2_colorful
            else -> 0
        }
        // Shown only when asked and an icon exists, so isShow true with UNKNOWN still hides it;
        // with 0 the previous image stays set.
        network.show(isShow && icon != 0)
        if (icon != 0) network.setImageResource(icon)
        // The tag holds the drawable id last chosen, 0 when none.
        network.tag = icon
    }

    override fun updateNetworkIcon(isShow: Boolean, iconType: TopBarControl.NetworkIconType) =
        updateNetworkIcon(isShow, iconType as TopBarControl.NetworkIconType?)

    override fun setFullScreen(showFullScreen: Boolean) {
        // Full screen hides the whole bar and makes isExpanded answer false.
        expanded = !showFullScreen
        rootView.show(expanded)
    }

    fun hideStatusBar() = rootView.show(false)

    fun updateShowFlag(isShow: Boolean) = rootView.show(isShow)

    fun updateLockState(isLocked: Boolean) = lock.show(isLocked)

    fun updateListeningState(isListening: Boolean) = ai.show(isListening)

    override fun getStatusBarWidth(): Int = rootView.width

    override fun getStatusBarHeight(): Float = rootView.height.toFloat()

    override fun updateAudienceCount(audienceCount: Int) {
        live.text = activity.getString(R.string.topbar_status_live_count, audienceCount)
    }

    @JvmName("updateLanguageOrDefault")
    fun updateLanguage(languageType: LanguageType?) {
        // A null language falls back to the generic interpretation label.
        interpretation.text = languageType?.name ?: activity.getString(R.string.topbar_status_interpretation)
    }

    override fun updateLanguage(languageType: LanguageType) = updateLanguage(languageType as LanguageType?)

    override fun isInterpreting(): Boolean = interpretation.visibility == View.VISIBLE

    fun isLiveStatusListening(): Boolean = ai.visibility == View.VISIBLE

    fun updateInterpretationState(isInterpretationOn: Boolean) = interpretation.show(isInterpretationOn)

    override fun updateCountDownInfo(byRefreshStatus: Boolean) = updateDuration(presenter?.getDuration())

    /** The remaining time of the meeting's countdown, as minutes and seconds. */
    fun updateDuration(duration: Long?) {
        // The value is treated as milliseconds: 125000 gives 125 seconds, shown as 02:05, and
        // 6000000 gives 100:00. Null, zero or negative hides the view, yet the text is still
        // written for 0 or less.
        this.duration.show(duration != null && duration > 0)
        if (duration != null) {
            val seconds = duration / 1000
            this.duration.text = String.format("%02d:%02d", seconds / 60, seconds % 60)
        }
    }

    override fun updateAiUsage(aiUserage: AiUsage) = updateAiUsage(aiUserage as AiUsage?)

    @JvmName("updateAiUsageOrNone")
    fun updateAiUsage(aiUsage: AiUsage?) {
        this.aiUsage = aiUsage
        // A null usage hides the AI indicator, since both flags then read false.
        updateMyAIStatus(aiUsage?.isListening == true, aiUsage?.hasNewSummary == true, false)
    }

    override fun updateRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus, byRefreshStatus: Boolean) =
        recording.show(recordingStatus == InMeetingData.RecordMeetingData.RecordingStatus.RECORDING)

    fun updateRecordingStatus(recordingStatus: InMeetingData.RecordMeetingData.RecordingStatus?) =
        updateRecordingStatus(recordingStatus ?: InMeetingData.RecordMeetingData.RecordingStatus.NONE, false)

    override fun isRecording(): Boolean = recording.visibility == View.VISIBLE

    override fun isListening(): Boolean = ai.visibility == View.VISIBLE

    override fun updateMyAIStatus(isListening: Boolean, needShowNewMyAISummary: Boolean, byRefreshStatus: Boolean, forceUpdate: Boolean) {
        // Shown for listening or for a new summary, so isListening can answer true while the
        // assistant only has a summary waiting.
        ai.show(isListening || needShowNewMyAISummary)
    }

    /** The minutes indicator shows while they are off too: tapping it then asks to start them. */
    fun updateMinutesState(isMinutesOn: Boolean, minutesSeqId: String) {
        // The selected state and the label follow the minutes state.
        minutesOn = isMinutesOn
        minutes.isSelected = isMinutesOn
        minutes.setText(if (isMinutesOn) R.string.topbar_status_minutes_on else R.string.topbar_status_minutes)
        // The show event is sent only while the indicator is not yet visible and a presenter is
        // set; the update then keeps it visible, so later updates send nothing.
        if (minutes.visibility != View.VISIBLE) {
            presenter?.let { MinutesStatusEvent.sendShowEvent(it.getVideoChat(), it.isSharing(), true) }
        }
        minutes.show(true)
    }

    fun isMinutesOn(): Boolean = minutesOn
}
