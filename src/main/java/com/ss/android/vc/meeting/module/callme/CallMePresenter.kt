/*
 * Connects CallMeControl with its view and router. Control calls arrive through CallMeListener and
 * go to the view or the router. View actions arrive through CallMeActions and CallMeAudioListener
 * and go to the control or the meeting service. The presenter keeps no state of its own, and every
 * answer is read from the meeting service at call time.
 */
package com.ss.android.vc.meeting.module.callme

import android.app.Activity
import com.ss.android.vc.entity.CallMeInfo
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.statistics.event2.MeetingEventReporter
import com.ss.vc.entity.callme.CallMeAudioMode

/**
 * 呼叫我加入会议
 *
 * [CallMePresenter]继承[BaseTopBarRouter]，实现[CallMeListener]，将来自Control的请求分发到View操作；同时实现[CallMeAudioListener]。
 *
 * @see CallMeActions
 * @see CallMeControl
 * @see CallMeView
 * @see CallMeRouter
 */
class CallMePresenter(control: CallMeControl, viewControl: CallMeView?, router: CallMeRouter) :
        BaseTopBarRouter<CallMeControl, CallMeView, CallMeRouter>(control, viewControl, router),
        CallMeActions, CallMeListener, CallMeAudioListener {

    private val tag: String = "CallMePresenter"

    override fun getTAG(): String {
        return tag
    }

    override fun onAudioModeChanged(audioMode: Int) {
        control.onAudioModeChanged(audioMode)
    }

    override fun isInMeeting(): Boolean {
        return meetingService.isOnTheCall
    }

    override fun showCallMeTips() {
        control.showCallMeTipsIfNeeded()
    }

    override fun showCallMe(activity: Activity?, @CallMeAudioMode curMode: Int, listener: CallMeDialog.CallMeDialogListener?) {
        // The dialog receives whether call-me is enabled, with missing meeting data counted as
        // false.
        viewControl?.showDialog(activity, curMode, meetingService.meetingSpecificData?.isCallMeEnabled() == true, listener)
    }

    override fun getCurrentAudioMode(): Int {
        // Falls back to mode 1 when the meeting data is missing.
        return meetingService?.meetingSpecificData?.audioMode ?: 1
    }

    override fun showCallMeInfo(callMeInfo: CallMeInfo) {
        viewControl?.showCallMeInfo(callMeInfo)
    }

    override fun notifyAudioMode(@CallMeAudioMode mode: Int) {
        // Audio mode changes reach other modules through the router, and a null router drops them.
        router?.notifyAudioMode(mode)
    }

    override fun isCallMeTipsShowing(): Boolean {
        return meetingService.isCallMeTipsShowing()
    }

    override fun reportEvent(envName: String, clickName: String, target: String?, option: String?, content: String?, isMore: Boolean?, isKeepPhone: Boolean?) {
        MeetingEventReporter.reportClick(meetingService.videoChat, meetingService.meetingSource, envName, clickName, target, option, content, isMore, isKeepPhone)
    }

    override fun isCallMeEnabled(): Boolean {
        return meetingService.meetingSpecificData?.isCallMeEnabled() == true
    }
}
