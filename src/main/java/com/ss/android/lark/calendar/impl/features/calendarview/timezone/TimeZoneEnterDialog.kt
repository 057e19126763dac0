/*
 * Builds its list in onCreate from every time zone id the runtime knows, with currentTimeZoneId
 * checked. A tap reports the chosen id to the listener and then dismisses the dialog. The listener
 * has to be set before the tap to be told; without one, the dialog just closes.
 */
package com.ss.android.lark.calendar.impl.features.calendarview.timezone

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.ss.android.lark.calendar.impl.features.calendarview.timezone.enterview.TimeZoneEnterView
import java.util.TimeZone

/** Lists the time zones, the current one checked; choosing one tells the listener and closes. */
class TimeZoneEnterDialog(
        context: Context,
        themeResId: Int,
        private val source: TimeZoneEnterView.Source,
        private val currentTimeZoneId: String
) : Dialog(context, themeResId) {
    private var listener: OnTimeZoneSelectListener? = null

    fun interface OnTimeZoneSelectListener {
        fun onTimeZoneSelected(timeZoneId: String)
    }

    fun setTimeZoneSelectListener(listener: OnTimeZoneSelectListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One list feeds both the adapter and the click handler, so a row position maps straight
        // to its id.
        val ids = TimeZone.getAvailableIDs().toList()
        val list = ListView(context).apply {
            id = android.R.id.list
            choiceMode = ListView.CHOICE_MODE_SINGLE
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, ids)
            setItemChecked(ids.indexOf(currentTimeZoneId), true)
            setOnItemClickListener { _, _, position, _ ->
                listener?.onTimeZoneSelected(ids[position])
                // The listener is notified before the dialog is dismissed.
                dismiss()
            }
        }
        setContentView(list)
    }
}
