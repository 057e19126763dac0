/*
 * Mirrors three UI events on the control contract and its Listener, so the control can pass each
 * call to the listener unchanged.
 */
package vc.meetingdetails

import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import meeting.MeetingLifecycleListener

interface MeetingDetailsContract : MvpView, MeetingLifecycleListener {
    fun onRefreshUi()
    fun onShowTopBar()
    fun onHideTopBar()

    interface Listener : MvpLiveView {
        fun onRefreshUi()
        fun onShowTopBar()
        fun onHideTopBar()
    }
}
