package com.ss.android.vc.meeting.module.countdown

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import vc.meeting.statuspanel.StatusPanelPopup

class CountdownControl(
    rootControl: MeetingRootControl,
    rootViewControl: VCRootViewControl
) : BaseModuleControl(rootControl, rootViewControl) {

    /**
     * Closes the status panel popup when one is found; does nothing otherwise.
     */
    fun showPicker(){
        val popup = rootViewControl.findViewControl(StatusPanelPopup::class.java)

        popup?.close()
    }
}
