/*
 * Keeps the combined AI panel's position as a plain integer and forwards AI usage updates to the
 * listener registered on the base control. The presenter reads and writes the position, and
 * isExpanded treats any non-zero position as expanded.
 */
package app.melrarex

import aiusage.AiUsage
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

class CombineControl(private val meetingFacade: MeetingService) : BaseControl<MyAIControlListener?, ControlPresenter>(
    meetingFacade, null
), MyAIControl {

    private val TAG: String = "MyAICombineControl"
    private var position = 0

    override fun getTAG() : String {
        return TAG
    }

    override fun isExpanded(): Boolean {
        // Zero is the only collapsed value, so negative positions also count as expanded.
        return position != 0
    }

    override fun onPresenterCreate() {

    }

    override fun notifyAiUsage(aiUsage: AiUsage?, isFromPush: Boolean) {
        // Nothing is sent while no listener is registered, because the ?. call skips a null
        // listener.
        _getControlListener()?.notifyAiUsage(aiUsage, isFromPush)
    }

    fun getPosition(): Int {
        return position
    }

    fun setPosition(position: Int) {
        this.position = position
    }
}
