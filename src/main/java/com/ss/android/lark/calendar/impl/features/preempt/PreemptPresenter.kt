/*
 * Connects PreemptModel and PreemptView: create registers the post-seizure action and loads the
 * room state, and the view delegate turns user actions into model calls whose callbacks update the
 * view. The notify checkbox state is kept here and passed to confirmPreempt.
 */
package com.ss.android.lark.calendar.impl.features.preempt

import com.norriren.framework.mvp.BasePresenter

/** Shows the room and its booking, and seizes it when the user confirms. */
class PreemptPresenter(model: PreemptModel, view: PreemptView) :
        BasePresenter<PreemptModel, PreemptView, PreemptView.PreemptViewDelegate>(model, view) {
    private var notifyBooker = false

    override fun create() {
        super.create()
        model.setPreemptAction(object : PreemptModel.PreemptAction {
            // Called by the model after a successful seizure, closing and forgetting the confirm
            // dialog.
            override fun execute() = view.dismissDialog()
        })
        refresh()
    }

    private fun refresh() {
        view.showLoadingView()
        // found is false only when the room itself is unknown.
        model.queryStatus { found ->
            view.hideLoadingView()
            when {
                !found -> view.showNoRoomState()
                model.isAvailable() -> {
                    view.showMeetingRoom(model.getRoomName())
                    view.showEmptyState()
                }
                !model.isPreemptable() -> {
                    view.showMeetingRoom(model.getRoomName())
                    view.showRoomBusy()
                }
                else -> {
                    view.showMeetingRoom(model.getRoomName())
                    view.showEventCreator(model.getEventCreator())
                    view.showSpareTime(model.getSpareTimeText(), model.isTimeIconShown())
                    view.showItemList(model.getItemList())
                    view.showPreemptTip()
                }
            }
        }
    }

    override fun createViewDelegate() = object : PreemptView.PreemptViewDelegate {
        override fun onConfirm() {
            // The dialog is hidden before the seizure; the model's action then dismisses and
            // clears it on success.
            view.hideConfirmDialog()
            model.confirmPreempt(notifyBooker) { seized ->
                if (seized) {
                    view.hideTipView()
                    view.showSeizeTime(model.getSeizeTime(), model.getSpareTime())
                    view.showPreemptSuccess()
                } else {
                    view.showPreemptFailed()
                }
            }
        }

        override fun onCancel() = view.dismissDialog()

        override fun onRefresh() = refresh()

        override fun onRoomSelected() = view.showConfirmDialog()

        override fun onCheckChanged(isCheck: Boolean) {
            notifyBooker = isCheck
        }

        // On success the model has already moved the selection, so the list is redrawn from it;
        // otherwise the time is reported as a conflict.
        override fun onEndTimeChanged(endTime: Long) = model.updateEndTime(endTime) { taken ->
            if (taken) view.refreshItemList(model.getItemList()) else view.showTimeConflict()
        }
    }
}
