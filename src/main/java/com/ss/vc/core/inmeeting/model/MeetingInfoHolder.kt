package com.ss.vc.core.inmeeting.model

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.SetInterpreter
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo

/** Holds the in-meeting state last pushed for a meeting. */
class MeetingInfoHolder(var inMeetingInfo: InMeetingInfo?) {
    /** What is shared in the meeting: the shared screen's data and the whiteboard. */
    class InMeetingInfo(val screenSharedData: InMeetingData.ScreenSharedData?, val whiteboardInfo: WhiteboardInfo?,
        val interpretationSettingEntity: InterpretationSettingEntity? = null)

    /** The meeting's interpreters as last pushed. */
    class InterpretationSettingEntity(val interpreterSettings: ArrayList<SetInterpreter>?)
}
