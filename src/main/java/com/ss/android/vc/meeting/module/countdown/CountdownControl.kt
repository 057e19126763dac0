/*
 * Opens the countdown reminder picker from the meeting's module layer. It closes the status panel
 * popup if one is open, then builds a CountdownDialog from the root view control's activity and
 * the meeting.
 */
package com.ss.android.vc.meeting.module.countdown

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import meeting.viewcontrol.ViewControl
import vc.meeting.statuspanel.StatusPanelPopup

class CountdownControl(
    rootControl: MeetingRootControl,
    rootViewControl: VCRootViewControl
) : BaseModuleControl(rootControl, rootViewControl) {

    /**
     * Closes the status panel popup when one is found, then opens the countdown picker.
     */
    fun showPicker(){
        val popup = rootViewControl.findViewControl(StatusPanelPopup::class.java)

        popup?.close()
        // If no ViewControl is registered, activity stays null and is passed to the dialog as is,
        // since its constructor accepts Activity?.
        val activity = rootViewControl.findViewControl(ViewControl::class.java)?.getActivity()
        // The current time is the start timestamp for showAt, which in CountdownDialog also calls
        // show().
        CountdownDialog(activity, rootControl.getMeeting()).showAt(System.currentTimeMillis())
    }
}
