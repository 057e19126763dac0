package com.ss.android.vc.meeting.module.subtitle.history

import androidx.fragment.app.Fragment
import com.ss.android.vc.meeting.module.subtitle.base.VCContentActivity
import meeting.Meeting

/** A meeting's subtitle history page: the content activity that puts up SubtitleHistoryFragment. */
class SubtitleHistoryActivity : VCContentActivity() {
    override val logTag: String = "SubtitleHistoryActivity"

    override val v3Component: Meeting
        get() = getMeeting()!!

    override fun getFragment(): Fragment = SubtitleHistoryFragment()
}
