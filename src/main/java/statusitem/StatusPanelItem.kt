package statusitem

import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType

/** One live status of the meeting, as a row of the status panel. */
open class StatusPanelItem(val type: StatusPanelItemType)
