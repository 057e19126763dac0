/*
 * Builds the phone form of the bottom bar by inflating one layout into the given container and
 * keeping its button labels and badges in step with the local user's state. Mic, camera and
 * raised-hand states live in three flags, each written only by its update method; clicks send the
 * opposite of the flag to the presenter, and refreshBottomBar redraws from the flags. Button
 * clicks go to the view control's onFunctionItemClick with the item's type, while this class's own
 * onFunctionItemClick maps each type to a presenter or control call. The more button opens a
 * dialog list rebuilt from the presenter's state each time.
 */
package com.ss.android.vc.meeting.module.bottombar

import android.app.AlertDialog
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.bottombar.base.BottomBarView
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem
import com.ss.android.vc.meeting.module.bottombar.function.FunctionItem.FunctionType
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import com.ss.android.vc.module.inmeeting.controlpanel.repo.ReceiverType

/**
 * The phone layout of the bottom bar: mic, camera, speaker, audio (call me), hand and more buttons,
 * over a row of badges (participants, chat unread, reactions, transcribing, notices).
 */
class PhoneBottomBarView(container: ViewGroup, private val control: InMeetingBottomBarViewControl) : BottomBarView {
    /**
     * Inflated with attachToRoot false, so the init block adds it to the container itself; every
     * child view below is looked up in this one layout.
     */
    private val root: View = LayoutInflater.from(container.context).inflate(R.layout.bottom_bar, container, false)
    private val mic: TextView = root.findViewById(R.id.bottom_bar_mic)
    private val camera: TextView = root.findViewById(R.id.bottom_bar_camera)
    private val callMe: TextView = root.findViewById(R.id.bottom_bar_callme)
    private val hands: TextView = root.findViewById(R.id.bottom_bar_hands)
    private val notice: TextView = root.findViewById(R.id.bottom_bar_notice)
    private val participants: TextView = root.findViewById(R.id.bottom_bar_participants)
    private val chatBadge: TextView = root.findViewById(R.id.bottom_bar_chat_badge)
    private val reactions: TextView = root.findViewById(R.id.bottom_bar_reactions)
    private val transcribing: View = root.findViewById(R.id.bottom_bar_transcribing)
    /**
     * Shown or hidden by updateNotify, which showStatusReactionHandsUp also drives.
     */
    private val notify: View = root.findViewById(R.id.bottom_bar_notify)
    /**
     * The six bar buttons; the init block wires each to the control by its type, and
     * getFunctionItems hands out this same list. Speaker and More are not kept in fields, so later
     * code looks them up again.
     */
    private val items = listOf(
        FunctionItem(FunctionType.Mic, mic), FunctionItem(FunctionType.Camera, camera),
        FunctionItem(FunctionType.Speaker, root.findViewById(R.id.bottom_bar_speaker)),
        FunctionItem(FunctionType.CallMe, callMe), FunctionItem(FunctionType.HandsUp, hands),
        FunctionItem(FunctionType.More, root.findViewById(R.id.bottom_bar_more))
    )
    /**
     * Last states pushed into the view. Each starts false and the init block draws that state.
     */
    private var micMuted = false
    private var cameraMuted = false
    private var handsUp = false
    /**
     * Kept so isMorePanelShown and dismissMorePanel can reach the open dialog; null before the
     * first opening and after each dismissal.
     */
    private var morePanel: AlertDialog? = null

    /**
     * Adds the root to the container, wires clicks, then draws the defaults: unmuted mic, camera
     * on, hand down, and call-me mode 1, which gets the device-audio label through the else branch
     * of onCallMeModeChanged.
     */
    init {
        container.addView(root)
        items.forEach { item -> item.view.setOnClickListener { control.onFunctionItemClick(item.type, it) } }
        updateMicMuted(false)
        updateCameraMuted(false)
        updateHandsUp(false)
        onCallMeModeChanged(1, false)
    }

    /** Carries out a click on a bar entry or a more-menu entry. */
    override fun onFunctionItemClick(itemView: View?, functionType: FunctionType?) {
        // presenter is null until the control sets it; then presenter entries do nothing, while
        // Speaker, CallMe and More still act through the control or this view.
        val presenter = control.presenter
        when (functionType) {
            // Sends the inverse of the cached flag: with micMuted false a click asks to mute. The
            // flag and label change only when updateMicMuted is called, so the label stays put
            // until then.
            FunctionType.Mic -> presenter?.muteMic(!micMuted, false)
            FunctionType.Camera -> presenter?.setVideoMute(!cameraMuted)
            FunctionType.Speaker -> control.showAudioPanel()
            FunctionType.CallMe -> control.showCallMe()
            // Only the raise or lower flag varies; step-up and key-changed stay false, and no
            // emoji key or callback is passed.
            FunctionType.HandsUp -> presenter?.setHandsUp(!handsUp, false, null, false, null)
            FunctionType.More -> showMorePanel()
            // None of these five types is among the bar's six items; they reach here through the
            // more dialog's own entries.
            FunctionType.Participants -> presenter?.showParticipantManage(0)
            FunctionType.Effects -> presenter?.showLabsDialog(control.activity)
            FunctionType.Settings -> presenter?.showMeetingSettings()
            FunctionType.Chat -> presenter?.openChat(control.activity, false)
            FunctionType.Share -> presenter?.openShare()
            else -> {}
        }
    }

    /**
     * The bar's own entries, then each module entry of the presenter, as its state says: host-only
     * entries for a host or co-host, switches named by what they will do.
     */
    private fun showMorePanel() {
        // With no presenter set, the dialog is not shown at all.
        val presenter = control.presenter ?: return
        // The first five labels are read from this array by position, so it must hold at least
        // five names in the order Participants, Effects, Settings, Chat, Share; a shorter array
        // throws an index exception.
        val names = root.resources.getStringArray(R.array.vc_bar_more_items)
        // Read once per opening and used by every host-only entry below.
        val host = presenter.isSelfHostOrCoHost()
        // The five own entries go back through the control's click handler with a null view.
        // listOfNotNull drops each entry whose condition is false, and toggle entries pick their
        // label from current state: for a host with recording on, the record entry shows the stop
        // label.
        val entries = listOf(FunctionType.Participants, FunctionType.Effects, FunctionType.Settings, FunctionType.Chat,
            FunctionType.Share).mapIndexed { i, type -> names[i] to { control.onFunctionItemClick(type, null) } } + listOfNotNull(
            entry(host, R.string.vc_more_timer) { presenter.openTimer() },
            entry(true, R.string.vc_more_polls) { presenter.openVote() },
            entry(true, R.string.vc_more_poll_results) { presenter.openStats() },
            entry(true, R.string.vc_more_breakout_rooms) { presenter.openBreakoutRoom() },
            entry(!presenter.isWhiteboardOn(), R.string.vc_more_whiteboard) { presenter.openWhiteboard() },
            entry(presenter.isLocalSharing(), R.string.vc_more_stop_sharing) { presenter.stopSharing() },
            entry(true, R.string.vc_more_transcript) { presenter.openTranscript() },
            entry(host, if (presenter.isTranscriptionOn()) R.string.vc_more_transcribe_stop else R.string.vc_more_transcribe_start) { presenter.showTranscription() },
            entry(host, if (presenter.isSubtitleOn()) R.string.vc_more_subtitle_off else R.string.vc_more_subtitle_on) { presenter.openSubtitle() },
            entry(true, R.string.vc_more_meeting_info) { presenter.openMeetingInfo() },
            entry(host, if (presenter.isLiveStreaming()) R.string.vc_more_live_stop else R.string.vc_more_live_start) { presenter.openLive() },
            entry(host && presenter.isLobbyEnabled(), R.string.vc_more_lobby, presenter.getLobbyCount()) { presenter.openLobby() },
            entry(host, if (presenter.isRecording()) R.string.vc_more_record_stop else R.string.vc_more_record_start) { presenter.openRecord() },
            entry(true, R.string.vc_more_reactions) { presenter.openReaction() },
            entry(presenter.isInterpretationOn(), R.string.vc_more_interpretation) { presenter.openInterpretation() },
            entry(true, R.string.vc_more_my_ai) { presenter.openMyAi() },
            entry(presenter.canInvite(), R.string.vc_more_invite) { presenter.openInvite() },
            entry(true, R.string.vc_more_layout) { presenter.openLayout() },
            entry(true, R.string.vc_more_switch_camera) { presenter.openCamera() }
        )
        // The label list and the click lookup both come from entries, so the dialog's which index
        // always selects the action built next to that label.
        morePanel = AlertDialog.Builder(root.context)
            .setItems(entries.map { it.first }.toTypedArray()) { _, which -> entries[which].second() }
            .show()
    }

    /**
     * Returns null when shown is false, which lets listOfNotNull drop the entry; args are spread
     * into getString as format arguments, as the lobby entry does with its count.
     */
    private fun entry(shown: Boolean, name: Int, vararg args: Any, open: () -> Unit): Pair<String, () -> Unit>? =
        if (shown) root.context.getString(name, *args) to open else null

    /**
     * False both when no dialog exists and when an existing one is no longer showing.
     */
    override fun isMorePanelShown(): Boolean = morePanel?.isShowing == true

    /**
     * Clearing the field after dismissing means isMorePanelShown reports false until the next
     * opening.
     */
    override fun dismissMorePanel() {
        morePanel?.dismiss()
        morePanel = null
    }

    override fun hideAllPopups() = dismissMorePanel()

    override fun showBottomBar() = setBottomBarShown(true)

    override fun hideBottomBar() = setBottomBarShown(false)

    /**
     * GONE rather than INVISIBLE, so a hidden bar takes no space; isBottomBarShown reports true
     * only for VISIBLE.
     */
    override fun setBottomBarShown(isShow: Boolean) {
        root.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun setBarVisible(visible: Boolean) = setBottomBarShown(visible)

    override fun isBottomBarShown(): Boolean = root.visibility == View.VISIBLE

    /**
     * This layout has no separate expanded state, so it answers the same as isBottomBarShown.
     */
    override fun isExpanded(): Boolean = isBottomBarShown()

    override fun setMoreEntryShown(show: Boolean) {
        // Looked up again on each call since the More view is not held in a field.
        root.findViewById<View>(R.id.bottom_bar_more).visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Redraws labels from the cached flags without changing them; updateHostControl, updateTheme
     * and updateFunctionItems all come down to this.
     */
    override fun refreshBottomBar() {
        updateMicMuted(micMuted)
        updateCameraMuted(cameraMuted)
        updateHandsUp(handsUp)
    }

    /**
     * Closes the more dialog, shows the bar, then redraws the labels, in that order.
     */
    override fun resetBottomBar() {
        dismissMorePanel()
        setBottomBarShown(true)
        refreshBottomBar()
    }

    /**
     * The label names the next action: a muted mic shows the unmute label.
     */
    override fun updateMicMuted(isMuted: Boolean) {
        micMuted = isMuted
        mic.setText(if (isMuted) R.string.vc_bar_unmute else R.string.vc_bar_mute)
    }

    /**
     * Audio mute and mic mute share one flag and one label here.
     */
    override fun updateAudioMuted(isMute: Boolean) = updateMicMuted(isMute)

    override fun updateCameraMuted(isMuted: Boolean) {
        cameraMuted = isMuted
        camera.setText(if (isMuted) R.string.vc_bar_start_video else R.string.vc_bar_stop_video)
    }

    override fun updateHandsUp(isHandsUp: Boolean) {
        handsUp = isHandsUp
        hands.setText(if (isHandsUp) R.string.vc_bar_lower_hand else R.string.vc_bar_raise_hand)
    }

    fun setRaiseHandEnabled(enabled: Boolean) {
        hands.isEnabled = enabled
    }

    /**
     * changed is not used here. Modes 2 and 3 have their own labels; any other value, such as the
     * 1 used at init, shows device audio.
     */
    override fun onCallMeModeChanged(mode: Int, changed: Boolean) {
        callMe.setText(when (mode) {
            2 -> R.string.vc_callme_phone_audio
            3 -> R.string.vc_callme_no_audio
            else -> R.string.vc_callme_device_audio
        })
    }

    /**
     * Sets the mode label, then the mic state, then the busy state; busy only touches the mic's
     * enabled state, not its label.
     */
    override fun updateCallMeState(mode: Int, mute: Boolean, isMobileCallingBusy: Boolean) {
        onCallMeModeChanged(mode, false)
        updateMicMuted(mute)
        updateBusy(isMobileCallingBusy)
    }

    /**
     * Without a connected audio the label is forced to mode 3's no-audio label; with one, the mode
     * label is left as it was.
     */
    override fun updateCallMeAudio(isAudioConnected: Boolean, isMicMuted: Boolean, isSpeakerOn: Boolean) {
        if (!isAudioConnected) onCallMeModeChanged(3, false)
        updateMicMuted(isMicMuted)
    }

    /**
     * A null mute or enabled leaves that part unchanged; the mode label is applied on every call.
     */
    override fun updateReceiverState(mute: Boolean?, enabled: Boolean?, type: ReceiverType?, mode: Int) {
        mute?.let { updateMicMuted(it) }
        enabled?.let { mic.isEnabled = it }
        onCallMeModeChanged(mode, false)
    }

    /** A phone call on the device makes the mic unusable. */
    override fun updateBusy(isBusy: Boolean) {
        // updatePermission and updateReceiverState also write mic.isEnabled, so whichever of the
        // three runs last decides.
        mic.isEnabled = !isBusy
    }

    override fun updatePermission(allowParticipant: Boolean, allowAudience: Boolean) {
        mic.isEnabled = allowParticipant
    }

    override fun onMicClicked(clickRoomsMic: Boolean) {
        // Activated state marks a rooms mic click; it is separate from the enabled state the other
        // methods set.
        mic.isActivated = clickRoomsMic
    }

    /** A webinar attendee has no mic or camera of their own. */
    override fun updateAttendee(isAttendee: Boolean) {
        val visibility = if (isAttendee) View.GONE else View.VISIBLE
        mic.visibility = visibility
        camera.visibility = visibility
    }

    /**
     * Only the webinar attendee role hides mic and camera; every other role shows them.
     */
    override fun onRoleChanged(role: ParticipantMeetingRole) = updateAttendee(role == ParticipantMeetingRole.WEBINAR_ATTENDEE)

    override fun updateForbidden(isForbidden: Boolean) {
        // A forbidden state disables the chat badge.
        chatBadge.isEnabled = !isForbidden
    }

    /**
     * Only chatUnread reaches the chat badge; the other two counts are not shown by this layout.
     */
    override fun updateUnreadCount(unreadCount: BottomBarState) = showBadge(chatBadge, unreadCount.chatUnread.toLong())

    override fun updateBadgeCount(count: Int) = showBadge(chatBadge, count.toLong())

    override fun updateNumber(num: Long) = showBadge(participants, num)

    /**
     * An empty string hides the reactions view; any other string is shown as given.
     */
    override fun updateReactionCount(reactionCountFormatStr: String) {
        reactions.text = reactionCountFormatStr
        reactions.visibility = if (reactionCountFormatStr.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun updateTranscribing(isTranscribing: Boolean) {
        transcribing.visibility = if (isTranscribing) View.VISIBLE else View.GONE
    }

    override fun updateNotify(hasNotify: Boolean) {
        notify.visibility = if (hasNotify) View.VISIBLE else View.GONE
    }

    /**
     * Visibility follows show, not content, so null content with show true gives a visible empty
     * notice.
     */
    override fun showStatusReactionHandsUp(show: Boolean, content: String?, hasReactionHandUpNotify: Boolean) {
        notice.text = content
        notice.visibility = if (show) View.VISIBLE else View.GONE
        updateNotify(hasReactionHandUpNotify)
    }

    /**
     * The text is set even when hidden: a count of 0 sets the text to 0 and hides the badge, while
     * 3 sets 3 and shows it.
     */
    private fun showBadge(badge: TextView, count: Long) {
        badge.text = count.toString()
        badge.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    /**
     * The when has no else, so these three branches must cover every ControlType; a new type there
     * needs a branch here.
     */
    override fun getControlView(type: ControlType): View? = when (type) {
        ControlType.MIC -> mic
        ControlType.CAMERA -> camera
        ControlType.SPEAKER -> root.findViewById(R.id.bottom_bar_speaker)
    }

    /**
     * False when no view is found for the type.
     */
    override fun isControlEnabled(type: ControlType): Boolean = getControlView(type)?.isEnabled == true

    /**
     * The phone layout has no host control, so this always reports false.
     */
    override fun isHostControlShown(): Boolean = false

    override fun updateHostControl() = refreshBottomBar()

    override fun updateLayout() = root.requestLayout()

    /** In landscape the badges row gives way to the buttons. */
    override fun updateOrientation() {
        // Treats the participants badge's parent as the badges row and casts it to View without a
        // check; landscape is read from the current configuration on each call.
        val badges = participants.parent as View
        badges.visibility = if (isLandscape()) View.GONE else View.VISIBLE
    }

    override fun updateTheme() = refreshBottomBar()

    override fun postTask(task: Runnable) {
        // View.post queues the task on the view's message queue, so it runs after the current work
        // on the UI thread.
        root.post(task)
    }

    /**
     * True only when an animation is set and has not ended; with no animation the comparison gives
     * false.
     */
    override fun isAnimating(): Boolean = root.animation?.hasEnded() == false

    override fun updateFunctionItems() = refreshBottomBar()

    override fun getFunctionItems(): List<FunctionItem> = items

    override fun isLandscape(): Boolean = root.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Dismisses the more dialog so it is not left showing after the bar is destroyed.
     */
    override fun onDestroy() = dismissMorePanel()
}
