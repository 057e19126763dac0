/*
 * Builds the webinar live top bar from its layout, adds it to the given container at construction,
 * and keeps its text, icons and visibility in step with a WebinarLiveTopBarPresenter. Taps do no
 * work and the bar shows no meeting facts until bind hands over the presenter; before that,
 * refreshTopBar returns at once and setPureMode goes only by its own flag. After binding, each
 * button and switch first reports its tag through the presenter and then runs its action. The
 * controls row is set by setControlsVisible, refreshTopBar and setPureMode alike, so the last call
 * wins.
 */
package com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.lark.videoconference.R
import com.ss.android.vc.meeting.module.topbar.TopBarControl
import meetingtime.MeetingTime

/**
 * The webinar live top bar: back, title, time, participant count and network icon, with the
 * camera switch, mirror and background blur for the self view.
 */
class WebinarLiveTopBarViewControl(activity: Activity, container: ViewGroup) {
    /**
     * Inflated against the container so its layout params fit it, but not attached here; init adds
     * it.
     */
    private val root: View = LayoutInflater.from(activity).inflate(R.layout.webinar_live_top_bar, container, false)
    private val title: TextView = root.findViewById(R.id.webinar_top_bar_title)
    private val time: TextView = root.findViewById(R.id.webinar_top_bar_time)
    private val count: TextView = root.findViewById(R.id.webinar_top_bar_count)
    private val network: ImageView = root.findViewById(R.id.webinar_top_bar_network)
    private val relation: TextView = root.findViewById(R.id.webinar_top_bar_relation)
    private val controls: View = root.findViewById(R.id.webinar_top_bar_controls)
    private val audio: TextView = root.findViewById(R.id.webinar_top_bar_audio)
    private val selfView: ViewGroup = root.findViewById(R.id.webinar_top_bar_self_view)
    /**
     * Null until bind; click, refreshTopBar and setPureMode read it.
     */
    private var presenter: WebinarLiveTopBarPresenter? = null

    init {
        container.addView(root)
    }

    /** Joins the bar's buttons and self view to [presenter] and shows the meeting's facts. */
    fun bind(presenter: WebinarLiveTopBarPresenter) {
        this.presenter = presenter
        root.findViewById<View>(R.id.webinar_top_bar_back).setOnClickListener { click("back") { presenter.onTopBarBack() } }
        root.findViewById<View>(R.id.webinar_top_bar_switch_camera).setOnClickListener { click("switch_camera") { presenter.switchCamera() } }
        // A checked-change listener fires on any change of the switch, including one made in code,
        // and each change is reported as a click.
        root.findViewById<CompoundButton>(R.id.webinar_top_bar_mirror).setOnCheckedChangeListener { _, on ->
            click("mirror") { presenter.onMirrorSwitchChanged(on) }
        }
        root.findViewById<CompoundButton>(R.id.webinar_top_bar_blur).setOnCheckedChangeListener { _, on ->
            click("blur") { presenter.enableBackgroundBlur(on) }
        }
        // With a null render view, no self view is added and nothing is bound; otherwise the view
        // joins the layout before the presenter binds to it.
        presenter.createRenderView(false)?.let {
            selfView.addView(it)
            presenter.bindRenderView(it)
        }
        // Runs once the presenter is set, so the bar shows the meeting's facts at once.
        refreshTopBar()
    }

    /**
     * The report goes first and the action second; with no presenter the report is skipped but the
     * action still runs.
     */
    private fun click(tag: String, action: () -> Unit) {
        presenter?.reportButtonClick(tag)
        action()
    }

    fun setTopBarVisible(show: Boolean) {
        root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * MUTED shows the audio view selected, UNMUTED shows it unselected, and HIDDEN hides it and
     * clears the selection.
     */
    fun setAudioStatus(mode: AudioStatusDisplayMode) {
        audio.visibility = if (mode == AudioStatusDisplayMode.HIDDEN) View.GONE else View.VISIBLE
        audio.isSelected = mode == AudioStatusDisplayMode.MUTED
    }

    fun getTopBarView(): View = root

    /** The title, under which the meeting details card opens. */
    val anchorView: View get() = title

    /** Shows the bar again with the meeting's current state (recording included). */
    fun updateRecording() = refreshTopBar()

    /**
     * True hides the relation tag; false leaves its visibility as it is, and only
     * updateMeetingRelation shows it again.
     */
    fun setCrossWithKa(isCrossWithKa: Boolean) {
        if (isCrossWithKa) relation.visibility = View.GONE
    }

    fun setMeetingTime(meetingTime: MeetingTime?) {
        // A null time shows empty text.
        time.text = meetingTime?.toString().orEmpty()
    }

    /**
     * UNKNOWN maps to 0, meaning no icon: (true, UNKNOWN) hides the icon and keeps the old image,
     * while (true, SINGLE1) shows the one-bar icon.
     */
    fun setNetworkIcon(isShow: Boolean, type: TopBarControl.NetworkIconType) {
        val icon = when (type) {
            TopBarControl.NetworkIconType.SINGLE0 -> R.drawable.ud_icon_signal_0_colorful
            TopBarControl.NetworkIconType.SINGLE1 -> R.drawable.ud_icon_signal_1_colorful
            TopBarControl.NetworkIconType.SINGLE2 -> R.drawable.ud_icon_signal_2_colorful
            TopBarControl.NetworkIconType.UNKNOWN -> 0
        }
        network.visibility = if (isShow && icon != 0) View.VISIBLE else View.GONE
        if (icon != 0) network.setImageResource(icon)
    }

    fun setParticipantCount(num: Long) {
        count.text = num.toString()
    }

    fun setControlsVisible(visible: Boolean) {
        controls.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows the meeting's facts as they stand; a guest of the webinar gets no camera controls. */
    fun refreshTopBar() {
        val presenter = presenter ?: return
        // The presenter's topic wins, and the meeting topic is used only when it is null.
        setTitle(presenter.getTopic() ?: presenter.getMeetingTopic())
        setParticipantCount(presenter.getParticipantTotal())
        setControlsVisible(!presenter.isGuestWebinar() && presenter.isCameraAvailable())
        // The audio view is never HIDDEN from here.
        setAudioStatus(if (presenter.isAudioMuted()) AudioStatusDisplayMode.MUTED else AudioStatusDisplayMode.UNMUTED)
    }

    fun setPureMode(pureMode: Boolean) {
        // Pure mode always hides the controls; otherwise the rule is the one refreshTopBar
        // applies. Before bind the let gives null, which is not true, so the controls show.
        controls.visibility = if (pureMode || presenter?.let { it.isGuestWebinar() || !it.isCameraAvailable() } == true) View.GONE else View.VISIBLE
    }

    fun updateMeetingRelation(isExternalMeeting: Boolean, isCrossWithKa: Boolean, relationTag: String) {
        // The text is set even when the tag stays hidden, so it is in place once the tag shows.
        relation.text = relationTag
        relation.visibility = if (isExternalMeeting && !isCrossWithKa) View.VISIBLE else View.GONE
    }

    fun resetLayout() {
        // Re-applies the guest and camera rule to the controls before the bar is shown again.
        setPureMode(false)
        setTopBarVisible(true)
    }

    fun setTitle(text: String?) {
        title.text = text
    }
}
