/*
 * Wraps MeetingRootControl as the ControlPresenter parent of MeetingDetailsControl.
 */
package vc.meetingdetails

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

class MeetingDetailsRootControl(
    rootControl: MeetingRootControl
) : ControlPresenter(rootControl)
