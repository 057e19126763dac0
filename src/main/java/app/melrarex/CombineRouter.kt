/*
 * Turns a panel drag into a summary drag report that also records whether the AI summary is
 * enabled.
 */
package app.melrarex

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl

class CombineRouter(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) : BaseModuleControl(rootControl, rootViewControl), PanelFractionListener {

    override fun onPanelFractionChanged(before: Float, after: Float, panelHeight: Int) {
        // Nothing is reported when summaryControl is null. A null myAIView counts as summary
        // disabled, because null == true gives false.
        rootControl.summaryControl?.reportPanelDrag(before, after, panelHeight, rootControl.myAIView?.isSummaryEnabled() == true)
    }

    companion object {
    }
}
