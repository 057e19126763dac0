/*
 * Half-screen dialog that hosts the countdown reminder picker. createContentView builds a
 * BottomBarControl and keeps it in control so that orientation changes can be forwarded to it.
 * Showing the dialog paints the status and navigation bars with bg_base. Dismissing it resets the
 * navigation bar colour and records a handled operation with ImmersedStatusHelper. The dialog
 * reports itself as not cancelable, either directly or by an outside touch.
 */
package com.ss.android.vc.meeting.module.countdown

import android.app.Activity
import android.view.View
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.common.utils.WindowUtils
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusHelper
import com.ss.android.vc.framework.ui.immersed.MeetingOperation
import com.ss.android.vc.meeting.basedialog.HalfScreen.HalfScreenDialog
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView
import meeting.Meeting

class CountdownDialog(activity: Activity?, meeting: Meeting?) :
    HalfScreenDialog<MvpActionView, MeetingModuleView>(activity, meeting) {

    /**
     * This stays null until createContentView runs, so an earlier onLandscapeChanged does nothing
     * because of the safe call.
     */
    private var control: BottomBarControl? = null

    override fun isCancelable(): Boolean {
        return false
    }

    override fun isOutsideCancelable(): Boolean {
        return false
    }

    override fun getTopMargin(): Int {
        // In landscape, this centres a 420dp tall area vertically. For example, with a 1500px
        // screen height and 420dp equal to 1050px, the margin is (1500 - 1050) / 2 = 225px. In
        // portrait the margin is 0.
        return if (isLandscape()) ((DeviceUtils.getScreenHeight() - ResourceUtils.dp2px(420)) / 2) else 0
    }

    override fun onLandscapeChanged(isLandscape: Boolean) {
        control?.onLandscapeChanged(isLandscape)
    }

    override fun getTag(): String {
        return "countdown_time_picker"
    }

    override fun showAt(startTimeStamp: Long) {
        // show() runs after the base showAt so that the status and navigation bar colours are
        // applied on this path too.
        super.showAt(startTimeStamp)
        show()
    }

    override fun onDialogDismiss() {
        super.onDialogDismiss()
        WindowUtils.resetNavigationBarColor(activity)
        ImmersedStatusHelper.recordOperation(MeetingOperation.Handled, "CountDownTimePickerDialog onDialogDismiss")
    }

    override fun show() {
        super.show()
        setStatusBarColor(R.color.bg_base)
        WindowUtils.setNavigationBarColor(activity, R.color.bg_base)
    }

    override fun createContentView(activity: Activity?): View {
        control = BottomBarControl(activity, meeting, this)
        // control was assigned on the previous line, so the non-null assertion holds at this
        // point.
        return control!!.createView()
    }
}
