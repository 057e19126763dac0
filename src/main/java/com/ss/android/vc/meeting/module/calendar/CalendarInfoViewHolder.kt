package com.ss.android.vc.meeting.module.calendar

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ss.android.lark.app.R
import vc.meetingdetails.MeetingDetailsView

/**
 * The pad meeting-info popup's content: the meeting's topic, id, organizer and calendar event, read
 * from the meeting details callbacks once the view is laid out, after which the popup is told that
 * the content has loaded.
 */
class CalendarInfoViewHolder(
    private val activity: Activity,
    private val callbacks: MeetingDetailsView.MeetingDetailsCallbacks?,
    private val popup: CalendarInfoPopupWindow
) {
    private val view: View = LayoutInflater.from(activity).inflate(R.layout.vc_calendar_info, null)
    private var listener: CalendarInfoPopupWindow.OnLoadSuccessListener? = null

    fun setOnLoadSuccessListener(listener: CalendarInfoPopupWindow.OnLoadSuccessListener) {
        this.listener = listener
    }

    fun getView(): View {
        view.post { load() }
        return view
    }

    private fun load() {
        val detailsCallbacks = callbacks ?: return
        view.findViewById<TextView>(R.id.calendar_info_topic).text = detailsCallbacks.getVideoChat()?.topic
        line(R.id.calendar_info_id, R.string.View_M_MeetingIdColon, detailsCallbacks.getMeetingId())
        line(R.id.calendar_info_owner, R.string.View_M_OrganizerColon, detailsCallbacks.getMeetingOwner()?.userId)
        line(R.id.calendar_info_event, R.string.View_M_CalendarColon, detailsCallbacks.getCalendarInfo()?.title)
        listener?.onLoadSuccess()
    }

    private fun line(id: Int, format: Int, value: String?) {
        view.findViewById<TextView>(id).apply {
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = if (value.isNullOrEmpty()) null else activity.getString(format, value)
        }
    }

    fun onDismiss() {
        listener = null
    }
}
