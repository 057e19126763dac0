/*
 * Implements ArrangeTimeView over a view binding. create wires the buttons to the delegate and
 * then asks it for the first load. The show methods store attendees, busy ids, chips and zones in
 * fields, and several of them redraw every row through refreshAttendees. setViewDelegate must come
 * before create, because the delegate is lateinit and create calls it at once. Slide interception
 * goes off in onResume and back on in destroy.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.timezone.TimeZoneSelector
import attendee.IAttendeeData
import attendeetime.AttendeeTimeData
import chip.ChipData
import com.norriren.framework.ui.dragger.SlideInterceptor
import com.ss.android.lark.calendar.impl.features.arrange.arrangetime.model.ArrangeConflictUnit
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarWorkHourSetting
import com.ss.android.lark.dajybz611.R
import databinding.LayoutCalendarCreateAttendeeTimeBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The arrange-time screen: the slot, each attendee with free or busy, and the conflict footer. */
class ArrangeTimeContent(
    private val binding: LayoutCalendarCreateAttendeeTimeBinding,
    private val slideInterceptor: SlideInterceptor,
    private val chatMode: Boolean
) : ArrangeTimeView {
    private lateinit var delegate: ArrangeTimeView.ArrangeTimeViewDelegate
    private val context get() = binding.root.context
    private var attendees: List<IAttendeeData> = emptyList()
    /**
     * Holds the busy ids plus the both-conflict ids from showCalendarStatus, and sets each row's
     * status and color.
     */
    private var busyIds: List<String> = emptyList()
    private var outWorkHourIds: List<String> = emptyList()
    /**
     * Chip labels per user id, shown after the status in each row.
     */
    private var chips: Map<String, List<ChipData>> = emptyMap()
    /**
     * Zone id per user id. Both showAttendeeTime and showWorkHours write it, and the later call
     * wins.
     */
    private var attendeeZones: Map<String, String> = emptyMap()

    override fun setViewDelegate(viewDelegate: ArrangeTimeView.ArrangeTimeViewDelegate) {
        delegate = viewDelegate
    }

    override fun create() {
        binding.arrangeTimeZone.setOnClickListener { showTimeZonePicker() }
        // The earlier and later buttons shift the slot by one hour, 3600 seconds, in either
        // direction.
        binding.arrangeEarlier.setOnClickListener { moveSlot(-HOUR) }
        binding.arrangeLater.setOnClickListener { moveSlot(HOUR) }
        binding.arrangeAdd.setOnClickListener { delegate.onClickAddAttendee() }
        binding.arrangeCreate.setOnClickListener { delegate.onSave() }
        binding.arrangeState.setOnClickListener { delegate.onRetry() }
        binding.lookFooter.setOnClickListener { delegate.onClickConflict() }
        delegate.onFirstLoad()
    }

    private fun moveSlot(seconds: Long) {
        val date = delegate.startDate
        // Shifts the start date object in place and hands it to onDateSelected. For example, with
        // -HOUR a 10:00 start becomes 09:00.
        date.timeInSeconds += seconds
        delegate.onDateSelected(date)
    }

    /** The user id typed to add as an attendee. */
    fun takeTypedAttendee(): String = binding.arrangeAddInput.text.toString().trim().also { binding.arrangeAddInput.setText("") }

    override fun destroy() {
        slideInterceptor.isSlideEnabled = true
    }

    private fun state(text: Int?) {
        // null hides the state view, and any string id shows it with that text; showContent passes
        // null.
        binding.arrangeState.visibility = if (text == null) View.GONE else View.VISIBLE
        text?.let { binding.arrangeState.setText(it) }
    }

    override fun showLoading() = state(R.string.arrange_loading)
    override fun showError() = state(R.string.arrange_error)
    override fun showContent() = state(null)
    override fun showEmpty() = state(R.string.arrange_empty)

    override fun showAttendeeList(attendeeList: ArrayList<IAttendeeData>) {
        // The list is copied, so later changes to the caller's list do not reach the rows.
        attendees = ArrayList(attendeeList)
        refreshAttendees()
    }

    override fun showConflict(freeBusyResult: ArrangeConflictUnit) {
        binding.lookFooter.visibility = View.VISIBLE
        binding.lookFooter.bindUnit(freeBusyResult)
    }

    override fun dismissConflict() {
        binding.lookFooter.visibility = View.GONE
    }

    override fun showCalendarStatus(busyCalendarIds: ArrayList<String>, outWorkHourCalendarIds: ArrayList<String>, bothConflictCalendarIds: ArrayList<String>) {
        // A both-conflict id counts as both busy and out of hours. For example, busy [a], out [b]
        // and both [c] give busyIds [a, c] and outWorkHourIds [b, c].
        busyIds = busyCalendarIds + bothConflictCalendarIds
        outWorkHourIds = outWorkHourCalendarIds + bothConflictCalendarIds
        refreshAttendees()
    }

    override fun setAnimEnabled(isAnim: Boolean) {
        binding.lookViewPager.setPageEnabled(isAnim)
    }

    override fun setAlwaysShow(alwaysShow: Boolean) {
        // Passing false leaves the footer's visibility unchanged rather than hiding it.
        if (alwaysShow) binding.lookFooter.visibility = View.VISIBLE
    }

    override fun showChipViewData(chipViewData: HashMap<String, List<ChipData>>) {
        // Replaces all chips, including the private chips added by showPrivateCalendars.
        chips = chipViewData
        refreshAttendees()
    }

    override fun showDateRange(startTime: Long, endTime: Long, viewTimeZone: TimeZone) {
        // The start shows date, hours and minutes, and the end only hours and minutes, both in
        // viewTimeZone after seconds × 1000 give milliseconds. An end on a later day therefore
        // shows no date.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply { timeZone = viewTimeZone }
        val endFormat = SimpleDateFormat("HH:mm", Locale.getDefault()).apply { timeZone = viewTimeZone }
        binding.arrangeDate.text = format.format(Date(startTime * 1000)) + " – " + endFormat.format(Date(endTime * 1000))
    }

    override fun showViewDate(startTime: Long, viewTimeZoneId: String) {
        binding.lookViewPager.tag = CalendarDate(Date(startTime * 1000), TimeZone.getTimeZone(viewTimeZoneId))
    }

    override fun showTimeZone(timeZoneId: String) {
        binding.arrangeTimeZone.text = timeZoneId
    }

    override fun showTimeZonePicker() {
        // The selector opens on the current view zone, and the chosen zone goes to the delegate
        // with true.
        TimeZoneSelector.showTimeZoneSelector(context, delegate.getViewTimeZone().id) { delegate.onTimeZoneChanged(it, true) }
    }

    override fun showWorkHourTip() {
        binding.arrangeDate.setTextColor(Color.rgb(0xD8, 0x3A, 0x31))
    }

    override fun dismissWorkHourTip() {
        binding.arrangeDate.setTextColor(Color.BLACK)
    }

    override fun showAttendeeTime(attendeeTimeData: AttendeeTimeData) {
        attendeeZones = attendeeTimeData.timeZones
        refreshAttendees()
    }

    override fun showWorkHours(workHourMap: Map<String, CalendarWorkHourSetting>, attendeeTimeZoneMap: Map<String, String>, viewTimeZone: TimeZone) {
        // Stores the zones without redrawing; the rows show them at the next refreshAttendees.
        attendeeZones = attendeeTimeZoneMap
    }

    override fun showPrivateCalendars(modelAttendeePrivateCalendar: Map<String, Boolean>) {
        // Adds one private chip for each user flagged true, replacing that user's chips, and does
        // not redraw. For example, {a: true, b: false} sets a's chips to that one chip and leaves
        // b's as they were.
        chips = chips + modelAttendeePrivateCalendar.filterValues { it }.mapValues { listOf(ChipData(context.getString(R.string.arrange_private))) }
    }

    override fun hideTimeZoneTip() {
        binding.arrangeTimeZone.error = null
    }

    /** One row an attendee: name, free or busy, their zone, and a button that removes them. */
    override fun refreshAttendees() {
        // Rebuilds every row from the stored fields, so it can run after any change.
        binding.arrangeAttendees.removeAllViews()
        attendees.forEachIndexed { index, attendee ->
            val row = LinearLayout(context)
            val busy = attendee.userId in busyIds
            row.addView(TextView(context).apply {
                val status = context.getString(if (busy) R.string.arrange_busy else R.string.arrange_free)
                // Chip texts come first, then the zone id, joined by spaces. Chips X and Y with
                // zone Asia/Tokyo give "name · status X Y Asia/Tokyo", and trim drops the trailing
                // space when there is nothing extra.
                val extra = (chips[attendee.userId].orEmpty().map { it.text } + listOfNotNull(attendeeZones[attendee.userId])).joinToString(" ")
                text = "${attendee.name} · $status $extra".trim()
                setTextColor(if (busy) Color.rgb(0xD8, 0x3A, 0x31) else Color.rgb(0x2E, 0x7D, 0x32))
                layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
            })
            row.addView(Button(context).apply {
                setText(R.string.arrange_remove)
                // index is captured when the row is built. The rows are rebuilt on each list
                // change, so it matches the attendee's position in the list shown.
                setOnClickListener { delegate.onAttendeeRemoved(index) }
            })
            binding.arrangeAttendees.addView(row)
        }
    }

    override fun clearAttendees() {
        // Only the list and the rows are cleared; busy ids, chips and zones stay for the next
        // list.
        attendees = emptyList()
        binding.arrangeAttendees.removeAllViews()
    }

    override fun onResume() {
        slideInterceptor.isSlideEnabled = false
    }

    companion object {
        private const val HOUR = 3600L
    }
}
