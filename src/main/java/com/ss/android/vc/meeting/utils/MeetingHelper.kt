package com.ss.android.vc.meeting.utils

import meeting.Meeting

/** Flags kept on the meeting for its modules. */
object MeetingHelper {
    /** Marks whether the user is in the meeting itself rather than on its way in or out. */
    @JvmStatic
    fun setInMeeting(meeting: Meeting?, isInMeeting: Boolean) {
        meeting?.isInMeeting = isInMeeting
    }

    /** Puts the meeting's audio on the speaker or off it. */
    @JvmStatic
    fun setSpeakerOn(isSpeakerOn: Boolean, meeting: Meeting?) {
        meeting?.meetingService?.setSpeakerphoneEnabled(isSpeakerOn)
    }
}
