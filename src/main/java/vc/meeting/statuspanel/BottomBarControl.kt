/*
 * Rebuilds the status panel's rows from the meeting's live state. refreshStatus polls the meeting
 * service and the root control's modules and stores one row per status that is on, and
 * getStatusItems returns that stored list unchanged until the next refresh or clear.
 * onDestroyPanel only empties it.
 */
package vc.meeting.statuspanel

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType
import statusitem.RecordingStatusItem
import statusitem.StatusPanelItem
import statusitem.TranscribeStatusItem

/**
 * The status panel's control: the meeting's live statuses as the panel's rows, read again from the
 * meeting and its modules on each refresh.
 */
class BottomBarControl(meetingService: MeetingService, private val rootControl: MeetingRootControl) :
    BaseControl<Any, MeetingRootControl>(meetingService, rootControl) {
    private var items: List<StatusPanelItem> = emptyList()

    fun getStatusItems(): List<StatusPanelItem> = items

    fun refreshStatus() {
        val service = meetingService
        // Read once per refresh and given to both the recording and transcription rows, so their
        // stop action follows the role held at refresh time.
        val canStop = service.getMeetingSettings().isHostOrCoHost()
        // listOfNotNull drops the null of every status that is off and keeps the order below. With
        // only the lock and minutes on, the list is exactly the Lock row followed by the Minutes
        // row. A recording row needs isRecording and also record data from the record control.
        items = listOfNotNull(
            rootControl.getRecordControl()?.recordData.takeIf { service.isRecording() }
                ?.let { RecordingStatusItem(service.isWebinar(), it.isLocal, it.fileName, canStop) },
            TranscribeStatusItem(canStop).takeIf {
                service.getTranscribeStatus() == InMeetingData.TranscribeStatusData.Status.TRANSCRIBING
            },
            item(StatusPanelItemType.Countdown, rootControl.getCountdownView()?.isRunning() == true),
            item(StatusPanelItemType.Lock, service.isLocked()),
            item(StatusPanelItemType.Living, rootControl.getLiveControl()?.isLiveStreaming() == true),
            item(StatusPanelItemType.Interpretation, rootControl.getInterpretationControl()?.isInterpreting() == true),
            item(StatusPanelItemType.Minutes, service.getMinutesInfo().isEnabled()),
            item(StatusPanelItemType.AiSummary, rootControl.getMyAiControl()?.isListening() == true)
        )
    }

    private fun item(type: StatusPanelItemType, on: Boolean) = if (on) StatusPanelItem(type) else null

    fun clearStatus() {
        items = emptyList()
    }

    fun onDestroyPanel() = clearStatus()
}
