/*
 * Shows one meeting room's booking and lets the user seize it until a chosen end time. onCreate
 * builds a PreemptPresenter over a PreemptModelImpl for the intent's room id, and from then on the
 * presenter drives the screen through the PreemptView methods. Clicks, the notify checkbox, the
 * end-time choice and the dialog buttons go back through the delegate. Times arrive as epoch
 * seconds and are shown as HH:mm in the device's default time zone.
 */
package com.ss.android.lark.calendar.impl.features.preempt

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventCreator
import com.ss.android.lark.passportc.api.SignInStandIn
import preemptitem.TimeSlotItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/** The preempt prompt of a booked meeting room: its booker, the end times, seize or cancel. */
class PreemptActivity : FragmentActivity(), PreemptView {
    private lateinit var presenter: PreemptPresenter
    /**
     * Set by setViewDelegate and read only when a listener fires, so it must be set before the
     * first user action or the lateinit access throws.
     */
    private lateinit var delegate: PreemptView.PreemptViewDelegate
    private var dialog: AlertDialog? = null
    private val format = SimpleDateFormat("HH:mm", Locale.US)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.preempt_activity)
        // The room id extra is required; without it the !! throws before any presenter exists. The
        // user id comes from the current sign-in session.
        presenter = PreemptPresenter(PreemptModelImpl(this, SignInStandIn.get().session.userId, intent.getStringExtra(ROOM_ID)!!), this)
        presenter.create()
    }

    override fun onDestroy() {
        presenter.destroy()
        super.onDestroy()
    }

    private fun text(id: Int): TextView = findViewById(id)

    /**
     * Every state message goes into the one status TextView, so each show*State call replaces the
     * previous one.
     */
    private fun status(res: Int) = text(R.id.preempt_status).setText(res)

    override fun setViewDelegate(viewDelegate: PreemptView.PreemptViewDelegate) {
        delegate = viewDelegate
    }

    override fun create() {
        findViewById<View>(R.id.preempt_confirm).setOnClickListener { delegate.onRoomSelected() }
        findViewById<View>(R.id.preempt_refresh).setOnClickListener { delegate.onRefresh() }
        findViewById<CheckBox>(R.id.preempt_notify).setOnCheckedChangeListener { _, checked -> delegate.onCheckChanged(checked) }
    }

    override fun destroy() {
        // Dismissing here keeps an open dialog from outliving the activity's window.
        dialog?.dismiss()
    }

    override fun showNoRoomState() = status(R.string.preempt_no_room)
    override fun showRoomBusy() = status(R.string.preempt_busy)
    override fun showEmptyState() = status(R.string.preempt_free)
    override fun showCountdown() = status(R.string.preempt_countdown)
    override fun showEndedState() = status(R.string.preempt_ended)
    override fun showRetryState() = status(R.string.preempt_retry)
    override fun showPreemptSuccess() = status(R.string.preempt_success)
    override fun showPreemptFailed() = status(R.string.preempt_failed)
    override fun showTimeConflict() = status(R.string.preempt_conflict)

    override fun showSeizeTime(seizeTime: Long, spareTime: Long) {
        // Seconds times 1000 gives the milliseconds Date expects; the seize time replaces the
        // spare-time text in the same view.
        text(R.id.preempt_spare).text = getString(R.string.preempt_seized_at, format.format(Date(seizeTime * 1000)))
    }

    override fun showMeetingRoom(meetingRoomStr: String) {
        text(R.id.preempt_room).text = meetingRoomStr
    }

    override fun showSpareTime(spareTime: String, isShowTimeIcon: Boolean) {
        text(R.id.preempt_spare).text = spareTime
        // The alarm icon sits at the text's start when asked for; a resource id of 0 clears that
        // side.
        text(R.id.preempt_spare).setCompoundDrawablesWithIntrinsicBounds(if (isShowTimeIcon) android.R.drawable.ic_lock_idle_alarm else 0, 0, 0, 0)
    }

    override fun showItemList(itemList: ArrayList<TimeSlotItem>) = refreshItemList(itemList)

    override fun refreshItemList(itemList: ArrayList<TimeSlotItem>) {
        val group = findViewById<RadioGroup>(R.id.preempt_slots)
        // The listener is detached while rebuilding because adding a button already marked checked
        // makes the RadioGroup select it and fire the listener; that would call onEndTimeChanged,
        // whose success path calls this method again.
        group.setOnCheckedChangeListener(null)
        group.removeAllViews()
        for (item in itemList) {
            group.addView(RadioButton(this).apply {
                // RadioGroup needs distinct ids to track the checked button and for the listener
                // to find it again.
                id = View.generateViewId()
                // The end time in seconds rides on the button as a boxed Long and is read back by
                // the listener below.
                tag = item.endTime
                text = getString(R.string.preempt_until, format.format(Date(item.endTime * 1000)))
                isChecked = item.isSelected
            })
        }
        group.setOnCheckedChangeListener { g, id -> delegate.onEndTimeChanged(g.findViewById<View>(id).tag as Long) }
    }

    override fun showPopUp() = showConfirmDialog()

    override fun showPreemptTip() {
        text(R.id.preempt_tip).visibility = View.VISIBLE
    }

    override fun hideTipView() {
        text(R.id.preempt_tip).visibility = View.GONE
    }

    override fun showProgress(progressSpareTime: Long, isProgressStatusChanged: Boolean) {
        // Seconds to whole minutes, rounded down: 150 s shows as 2.
        text(R.id.preempt_spare).text = getString(R.string.preempt_spare, progressSpareTime / 60)
    }

    override fun showEventCreator(eventCreator: CalendarEventCreator) {
        text(R.id.preempt_booker).text = getString(R.string.preempt_booker, eventCreator.name)
        text(R.id.preempt_tip).text = getString(R.string.preempt_tip, eventCreator.name)
    }

    override fun showLoadingView() {
        findViewById<View>(R.id.preempt_loading).visibility = View.VISIBLE
    }

    override fun hideLoadingView() {
        findViewById<View>(R.id.preempt_loading).visibility = View.GONE
    }

    override fun showConfirmDialog() {
        // The message quotes whatever room name is currently displayed. Each call replaces the
        // tracked dialog, so only the latest one can be dismissed through this field.
        dialog = AlertDialog.Builder(this).setMessage(getString(R.string.preempt_confirm_message, text(R.id.preempt_room).text))
                .setPositiveButton(R.string.preempt_seize) { _, _ -> delegate.onConfirm() }
                .setNegativeButton(android.R.string.cancel) { _, _ -> delegate.onCancel() }
                .show()
    }

    override fun hideConfirmDialog() {
        dialog?.dismiss()
    }

    override fun dismissDialog() {
        dialog?.dismiss()
        dialog = null
    }

    companion object {
        const val ROOM_ID = "room_id"
    }
}
