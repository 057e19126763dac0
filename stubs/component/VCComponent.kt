// Stand-in for the generated user-scope meeting component (the DI parent of the meeting's content
// screens): it injects a content screen's meeting component, that of the signed-in user.
package component

import com.ss.android.vc.meeting.module.subtitle.base.VCContentActivity
import meeting.MeetingUserComponent

object VCComponent {
    @JvmStatic
    fun injectVCContentActivity(activity: VCContentActivity) {
        activity.userContext = MeetingUserComponent()
    }
}
