package statusitem

import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType

/** The status panel's row for the meeting's recording; [fileName] is where the recording goes. */
class RecordingStatusItem(
    val isWebinar: Boolean,
    val isLocalRecording: Boolean,
    val fileName: String?,
    val isStoppable: Boolean
) : StatusPanelItem(StatusPanelItemType.Recording)
