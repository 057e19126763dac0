package sharecontent

import android.view.View
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl

/** The content shown for one share type of a meeting, and the meeting instance it was made for. */
class ShareContentController(val shareType: ViewModeControl.ShareType, val creatingId: String?, val view: View)
