/*
 * Keeps one inflated overlay in the container for the control's whole life, switched between GONE
 * and VISIBLE rather than added and removed. Showing binds the helper to the participant and
 * points the stream manager at the render frame. On the first show only, it has the presenter hide
 * the meeting's bars and registers this object for meeting-data and connection changes, and close
 * undoes these steps in reverse. isContentVisible guards both sides, so a repeated show or close
 * does nothing extra.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.VideoChatInMeetingInfo
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectionStateListener
import com.ss.android.vc.meeting.module.connection.connectstate.WeakNetworkStrategy
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import meetingdata.MeetingDataListener
import meetinghelper.MeetingHelper
import meetinghelper.MeetingHelperListener

/**
 * One participant's video over the whole meeting screen: their stream, name, network and the
 * meeting's recording. While it shows, the bar and its controls are hidden and the status views
 * are in full-screen mode; it closes on [close] or when the participant leaves.
 */
class FullScreenVideoViewControl(container: ViewGroup, private val meetingService: MeetingService) : MeetingHelperListener, MeetingDataListener, ConnectionStateListener {
    /**
     * While null, showing and closing leave the bars and listeners as they are, so it is set
     * before a participant is shown.
     */
    var presenter: FullScreenVideoPresenter? = null
    val root: View = View.inflate(container.context, R.layout.vc_full_screen_video, null)
    private val render: FrameLayout = root.findViewById(R.id.full_screen_video_render)
    private val name: TextView = root.findViewById(R.id.full_screen_video_name)
    private val network: TextView = root.findViewById(R.id.full_screen_video_network)
    private val info: TextView = root.findViewById(R.id.full_screen_video_info)
    private var helper: MeetingHelper? = null

    init {
        root.visibility = View.GONE
        // Any tap on the overlay closes it.
        root.setOnClickListener { close() }
        container.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun isContentVisible(): Boolean = root.visibility == View.VISIBLE

    /** Shows the participant full screen; null closes it. */
    fun bindParticipantView(participant: Participant?, helper: MeetingHelper, listener: MeetingHelperListener?) {
        this.helper = helper
        // The helper is bound first, even to null, and this control is the listener when none is
        // given.
        helper.bindParticipant(participant, listener ?: this)
        if (participant == null) {
            close()
            return
        }
        name.text = participant.user.userId
        onRtcJoinIdChanged(participant.rtcJoinId)
        // Switching participants while shown updates only the name and stream; the presenter steps
        // below run once per show.
        if (isContentVisible()) return
        root.visibility = View.VISIBLE
        presenter?.run {
            hideSettingPanel()
            setBottomBarVisible(false)
            setControlBarVisible(false)
            setStatusViewsVisible(true)
            addMeetingDataListener(this@FullScreenVideoViewControl)
            addConnectionStateListener(this@FullScreenVideoViewControl)
        }
        showNetworkState()
    }

    fun onRtcJoinIdChanged(rtcJoinId: String?) {
        meetingService.getStreamManager().bindView(render, rtcJoinId)
    }

    /** Hiding oneself closes one's own video. */
    fun onHideMeChanged(isHideMe: Boolean) {
        // Compares by equality with the local participant, so only one's own full-screen video
        // closes.
        if (isHideMe && helper?.participant == meetingService.getLocalParticipant()) close()
    }

    fun onViewDestroy() = close()

    /** The meeting changed: the participant is taken anew, and the recording shows. */
    fun updateMeetingInfo(data: VideoChatInMeetingInfo?, helper: MeetingHelper) {
        helper.refresh()
        helper.participant?.let { name.text = it.user.userId }
        // The recording text is cleared when data is null or not recording.
        info.text = if (data?.isRecording == true) root.context.getString(R.string.full_screen_video_recording) else ""
    }

    override fun onParticipantLeft() = close()

    override fun onMeetingDataChanged() {
        // Builds a meeting info from the service's participants and recording state and hands it
        // to the presenter.
        presenter?.onInMeetingInfoUpdate(VideoChatInMeetingInfo(meetingService.getParticipants(), meetingService.isRecording()))
    }

    override fun onConnectionStateChanged(state: WeakNetworkStrategy.WeakNetworkState) = showNetworkState()

    private fun showNetworkState() {
        val weak = presenter?.getNetworkState() == WeakNetworkStrategy.WeakNetworkState.WEAK
        network.text = if (weak) root.context.getString(R.string.full_screen_video_weak_network) else ""
    }

    /** Gives the screen back to the meeting. */
    fun close() {
        // A repeat close returns here, leaving the bars, listeners and helper untouched.
        if (!isContentVisible()) return
        root.visibility = View.GONE
        // A null join id detaches the render frame from any stream.
        meetingService.getStreamManager().bindView(render, null)
        presenter?.run {
            removeMeetingDataListener(this@FullScreenVideoViewControl)
            removeConnectionStateListener(this@FullScreenVideoViewControl)
            setStatusViewsVisible(false)
            setControlBarVisible(true)
            setBottomBarVisible(true)
        }
        helper?.bindParticipant(null, null)
    }
}
