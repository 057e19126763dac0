// Stand-in for the host app's meeting dependency data: the activity on top, while it is not closing.
package com.ss.android.vc.dependency

import android.app.Activity

class MeetingParticipantData(private val activity: Activity) {
    val topActivity: Activity? get() = activity.takeUnless { it.isFinishing }
}
