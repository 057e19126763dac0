/*
 * Forwards each contract event unchanged to the listener that MeetingDetailsPresenter registers in
 * its init; when _getControlListener returns null, the event is dropped.
 */
package vc.meetingdetails

import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

class MeetingDetailsControl(
    meetingServiceFacade: MeetingService,
    controlFacade: MeetingDetailsRootControl
) : BaseControl<MeetingDetailsContract.Listener, MeetingDetailsRootControl>(meetingServiceFacade, controlFacade),
    MeetingDetailsContract {

    override fun getTAG(): String {
        return "MeetingDetailsControl"
    }

    /**
     * Nothing is set up when the presenter is created.
     */
    override fun onPresenterCreate() {

    }

    override fun onShowTopBar() {
        _getControlListener()?.onShowTopBar()
    }

    override fun onHideTopBar() {
        _getControlListener()?.onHideTopBar()
    }

    override fun onRefreshUi() {
        _getControlListener()?.onRefreshUi()
    }

}
