package meetinghost

import android.app.Activity

/** The screen that hosts a meeting's views. */
interface MeetingViewHost {
    fun getActivity(): Activity
}
