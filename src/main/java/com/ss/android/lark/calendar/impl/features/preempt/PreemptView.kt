/*
 * Declares the view half of the same preemption contract. Its show, hide and refresh methods
 * render room, timing, slot-list, tip, progress, loading and dialog states. User input flows back
 * through PreemptViewDelegate, bound as the view's IView type parameter.
 */
package com.ss.android.lark.calendar.impl.features.preempt

import com.norriren.framework.mvp.IView
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventCreator
import preemptitem.TimeSlotItem
import java.util.ArrayList

interface PreemptView : IView<PreemptView.PreemptViewDelegate> {

    fun showNoRoomState()

    fun showRoomBusy()

    fun showSeizeTime(seizeTime: Long, spareTime: Long)

    fun showMeetingRoom(meetingRoomStr: String)

    fun showSpareTime(spareTime: String, isShowTimeIcon: Boolean)

    fun showCountdown()

    fun showEndedState()

    fun showRetryState()

    fun showPreemptSuccess()

    fun showPreemptFailed()

    fun showItemList(itemList: ArrayList<TimeSlotItem>)

    fun refreshItemList(itemList: ArrayList<TimeSlotItem>)

    fun showEmptyState()

    fun showTimeConflict()

    fun showPopUp()

    fun showPreemptTip()

    fun hideTipView()

    fun showProgress(progressSpareTime: Long, isProgressStatusChanged: Boolean)

    fun showEventCreator(eventCreator: CalendarEventCreator)

    fun showLoadingView()

    fun hideLoadingView()

    fun showConfirmDialog()

    fun hideConfirmDialog()

    fun dismissDialog()

    /**
     * Covers confirm, cancel, refresh, room selection, a checkbox toggle and end-time edits.
     * onEndTimeChanged takes the same Long end time as PreemptModel.updateEndTime.
     */
    interface PreemptViewDelegate : IView.IViewDelegate {
        fun onConfirm()
        fun onCancel()
        fun onRefresh()
        fun onRoomSelected()
        fun onCheckChanged(isCheck: Boolean)
        fun onEndTimeChanged(endTime: Long)
    }

}
