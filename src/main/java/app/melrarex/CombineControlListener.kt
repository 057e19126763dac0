/*
 * Presenter-side contract for registering with the control, reading and writing the panel
 * position, and receiving drag fractions.
 */
package app.melrarex

import com.ss.android.vc.meeting.module.mvp.MeetingModuleView

interface CombineControlListener : MeetingModuleView, PanelFractionListener {
    fun bindListener()

    fun setPosition(position: Int)

    fun getPosition(): Int
}
