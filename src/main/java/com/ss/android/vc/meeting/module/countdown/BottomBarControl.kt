/*
 * Builds the countdown picker's view and starts the meeting's countdown from it. createView must
 * run first: it inflates the layout, keeps the root that showRemind and getRemindMinutes read, and
 * hands itself to the remind panel as its listener. The panel reports the chosen remind index back
 * through onRemindTimeSelected, and the entry label is refreshed from it. Start converts the
 * wheel's index and the remind index into milliseconds, passes them to the meeting's countdown
 * control and dismisses the dialog.
 */
package com.ss.android.vc.meeting.module.countdown

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.norriren.component.universe_design.timepicker.impl.base.WheelView
import com.norriren.component.universe_design.timepicker.impl.base.WheelAdapter
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.ResourceUtils
import meeting.Meeting

/**
 * The countdown picker's content: a wheel of durations, the remind time (picked on the remind
 * panel), the sound and float-window options and Start, which starts the meeting's countdown.
 */
class BottomBarControl(
    private val activity: Activity?,
    private val meeting: Meeting?,
    private val dialog: CountdownDialog
) : BottomBarViewControl, CountdownSettings {
    private var remindIndex = 0
    private var root: View? = null
    private var panel: CountdownPanel? = null

    /**
     * Wheel index i stands for i + 1 minutes, giving 1 to 60. indexOf falls back to index 0 (1
     * minute) for an unknown label.
     */
    private val durations = object : WheelAdapter<String> {
        override fun getCount(): Int = MAX_MINUTES

        override fun getItem(position: Int): String = "${position + 1} ${ResourceUtils.getString(R.string.View_G_MinuteUnit)}"

        override fun indexOf(itemName: String): Int = (0 until getCount()).firstOrNull { getItem(it) == itemName } ?: 0
    }

    fun createView(): View {
        // The meeting must be non-null here, because the panel is built with meeting!!.
        val view = LayoutInflater.from(activity).inflate(R.layout.vc_countdown_picker, null)
        root = view
        val wheel = view.findViewById<WheelView>(R.id.countdown_duration_wheel_view)
        wheel.setAdapter(durations)
        // Index 4, which is 5 minutes.
        wheel.currentItem = DEFAULT_MINUTES - 1
        val countdown = meeting?.rootControl?.getCountDownControl()
        // The checkbox follows the countdown control's current float-window setting and is checked
        // when there is no control.
        view.findViewById<CheckBox>(R.id.countdown_float_window).isChecked = countdown?.getShowFloatWindow() ?: true
        panel = CountdownPanel(activity, meeting!!, view.findViewById(R.id.countdown_remind_panel), this).also {
            it.listener = this
        }
        view.findViewById<View>(R.id.countdown_remind_entry).setOnClickListener { panel?.show() }
        view.findViewById<View>(R.id.countdown_start).setOnClickListener { start(view, wheel.currentItem + 1) }
        showRemind()
        return view
    }

    private fun start(view: View, minutes: Int) {
        // Nothing happens without a countdown control, and the dialog then stays open.
        val countdown = meeting?.rootControl?.getCountDownControl() ?: return
        countdown.setShowFloatWindow(view.findViewById<CheckBox>(R.id.countdown_float_window).isChecked)
        countdown.startCountdown(minutes * MINUTE, view.findViewById<CheckBox>(R.id.countdown_sound).isChecked,
            if (remindIndex == 0 || remindIndex >= minutes) null else remindIndex * MINUTE)
        dialog.dismiss()
    }

    fun onLandscapeChanged(isLandscape: Boolean) {
        root?.requestLayout()
    }

    private fun showRemind() {
        // The label is looked up in a remind adapter sized by getRemindMinutes, so it follows the
        // currently chosen duration.
        root?.findViewById<TextView>(R.id.countdown_remind_entry)?.text =
            "${ResourceUtils.getString(R.string.View_G_CountdownTimeReminder)}: ${CountdownMinuteAdapter(getRemindMinutes()).getItem(remindIndex)}"
    }

    override fun onRemindTimeSelected(index: Int) {
        remindIndex = index
        showRemind()
    }

    /** A remind time shorter than the chosen duration: "None" and 1 … duration-1 minutes, at most 10. */
    override fun getRemindMinutes(): Int {
        // With no root yet, the result is 1. For example, a wheel at 5 minutes gives 5, and a
        // wheel at 30 minutes gives 11.
        val minutes = (root?.findViewById<WheelView>(R.id.countdown_duration_wheel_view)?.currentItem ?: 0) + 1
        return minutes.coerceAtMost(MAX_REMIND)
    }

    override fun getSelectedIndex(): Int = remindIndex

    companion object {
        const val MINUTE = 60_000L
        private const val MAX_MINUTES = 60
        private const val DEFAULT_MINUTES = 5
        private const val MAX_REMIND = 11
    }
}
