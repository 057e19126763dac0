package statusitem

import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType

/** The status panel's row for the meeting's transcription; [isStoppable] while the user may stop it. */
class TranscribeStatusItem(private val isStoppable: Boolean) : StatusPanelItem(StatusPanelItemType.Transcribe) {
    /** The Stop button beside View. */
    fun hasSecondaryButton(): Boolean = isStoppable
}
