package meetingevents

import com.ss.android.vc.meeting.framework.meeting.DisplayMode

/** Watches the meeting itself: how it is laid out, and its end. */
interface MeetingObserver {
    interface MeetingStateListener {
        fun onDisplayModeChange(oldMode: DisplayMode?, newMode: DisplayMode?)

        fun onTransform(oldType: Int, newType: Int, reason: Int)

        fun onMeetingEnd()
    }
}
