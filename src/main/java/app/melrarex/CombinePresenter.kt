/*
 * Connects CombineControl, the view and CombineRouter. Position reads and writes go straight to
 * the control. AI usage pushed by the control goes on to the view. Panel drag fractions go to the
 * router for reporting. bindListener has to run before the control can forward anything, since it
 * registers this presenter as the control's listener.
 */
package app.melrarex

import aiusage.AiUsage
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter

class CombinePresenter(control: CombineControl, viewControl: MyAICombineView?, router: CombineRouter) : BaseTopBarRouter<CombineControl, MyAICombineView, CombineRouter>(control, viewControl, router), CombineControlListener, MyAIControlListener, PanelFractionListener {

    private val combineRouter: CombineRouter = router
    private val TAG: String = "MyAICombinePresenter"

    override fun getTAG(): String {
        return TAG
    }

    override fun bindListener() {
        control?.initControlListener(this)
    }

    override fun getPosition(): Int {
        return control.getPosition()
    }

    override fun notifyAiUsage(aiUsage: AiUsage?, isFromPush: Boolean) {
        // The update is dropped when no view is attached.
        viewControl?.notifyAiUsage(aiUsage, isFromPush)
    }

    override fun onPanelFractionChanged(before: Float, after: Float, panelHeight: Int) {
        // The router turns the drag into a summary report, so nothing here touches the stored
        // position.
        combineRouter.onPanelFractionChanged(before, after, panelHeight)
    }

    override fun setPosition(value: Int) {
        control.setPosition(value)
    }

}
