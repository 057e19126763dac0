/*
 * Extension that casts the activity to VCActivityHost, so any other activity throws
 * ClassCastException.
 */
package meeting.grid

import android.app.Activity
import com.ss.android.vc.meeting.module.base.VCActivityHost
import meeting.Meeting

fun Activity.getMeetingComponent(): Meeting {
    return (this as VCActivityHost).v3Component
}
