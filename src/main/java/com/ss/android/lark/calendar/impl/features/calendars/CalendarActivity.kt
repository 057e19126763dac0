/*
 * Shows the signed-in user's events sorted by start time, rebuilt on every resume. It also opens
 * the editor for a new or existing event and opens arrange time. A start prompt appears for an
 * event with a meeting id whose time span contains the current moment. prompt is recomputed in
 * onResume and read later by the start button, so the button acts on the state of the last resume.
 */
package com.ss.android.lark.calendar.impl.features.calendars

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import calendar.prompt.CalendarStartPromptWrapper
import com.bytedance.lark.sdk.CalendarServer
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.features.arrange.arrangetime.ArrangeTimeActivity
import com.ss.android.lark.calendar.impl.features.events.edit.EventEditActivity
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.vc.entity.VideoChatPrompt
import com.ss.android.vc.meeting.module.base.InMeetingActivity
import meeting.MeetingComponentProvider
import meeting.MeetingUserComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The calendar: the signed-in user's events, a new event, and the start prompt of an event with a
 * meeting that is under way.
 */
class CalendarActivity : FragmentActivity() {
    /**
     * Null when no meeting event was under way at the last resume; the start button then does
     * nothing.
     */
    private var prompt: CalendarStartPromptWrapper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.calendar_activity)
        findViewById<View>(R.id.calendar_new_event).setOnClickListener {
            // Next whole hour in epoch seconds: integer division drops the part past the hour,
            // then one hour is added. For example, 10:25 becomes 10:00 and then 11:00, with the
            // end one hour later. Hours are aligned to the epoch, that is to UTC hours.
            val start = System.currentTimeMillis() / 1000 / 3600 * 3600 + 3600
            startActivity(Intent(this, EventEditActivity::class.java)
                    .putExtra(EventEditActivity.START, start).putExtra(EventEditActivity.END, start + 3600))
        }
        findViewById<View>(R.id.calendar_arrange_time).setOnClickListener {
            val start = System.currentTimeMillis() / 1000 / 3600 * 3600 + 3600
            // The only attendee passed is the signed-in user.
            ArrangeTimeActivity.start(this, start, start + 3600, arrayListOf(SignInStandIn.get().session.userId))
        }
        findViewById<View>(R.id.calendar_prompt_start).setOnClickListener { prompt?.let { startMeeting(it) } }
    }

    override fun onResume() {
        super.onResume()
        val events = CalendarServer.getEvents(SignInStandIn.get().session.userId).sortedBy { it.startTime }
        val list = findViewById<LinearLayout>(R.id.calendar_events)
        // Old rows are removed so repeated resumes do not stack duplicates.
        list.removeAllViews()
        // No zone is set on the format, so event rows show the device's default time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        for (event in events) {
            list.addView(TextView(this).apply {
                tag = event.id
                // Event times are stored in seconds, hence the ×1000 to get milliseconds for Date.
                text = getString(R.string.calendar_event_row, format.format(Date(event.startTime * 1000)), event.title)
                setOnClickListener { EventEditActivity.startEditEvent(this@CalendarActivity, event.id) }
            })
        }
        val now = System.currentTimeMillis() / 1000
        // Takes the first event, in start order, that has a meeting id and where start ≤ now <
        // end; the end is exclusive.
        prompt = events.firstOrNull { it.meetingId != null && it.startTime <= now && now < it.endTime }?.let {
            CalendarStartPromptWrapper(MeetingUserComponent(),
                    VideoChatPrompt.CalendarStartPrompt(it.id, it.title, it.meetingId!!, it.startTime))
        }
        findViewById<TextView>(R.id.calendar_prompt_text).text =
                prompt?.let { getString(R.string.calendar_prompt, it.calendarStartPrompt.topic) } ?: ""
        findViewById<View>(R.id.calendar_prompt).visibility = if (prompt == null) View.GONE else View.VISIBLE
    }

    private fun startMeeting(prompt: CalendarStartPromptWrapper) {
        val meetingId = prompt.calendarStartPrompt.meetingId
        // If the wrapper has no user component context, nothing happens. On failure, only the
        // prompt text changes.
        prompt.userComponentContext?.fetchMeetingWithCallbacks(meetingId, MeetingComponentProvider.PendingTask(
                onSuccess = { startActivity(InMeetingActivity.intent(this, meetingId)) },
                onFailed = { findViewById<TextView>(R.id.calendar_prompt_text).setText(R.string.calendar_prompt_failed) }))
    }
}
