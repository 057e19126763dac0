/*
 * Reads a room's events from CalendarServer, finds who holds the room now and when its next
 * booking starts, and offers half-hour end times up to that booking. queryStatus must run first,
 * because it fills holder, nextStart and the item list that the getters and confirmPreempt read.
 * confirmPreempt takes the room off the holder's event, books it for this user until the selected
 * end, then runs the action given to setPreemptAction. All times are epoch seconds.
 */
package com.ss.android.lark.calendar.impl.features.preempt

import android.content.Context
import com.bytedance.lark.sdk.CalendarServer
import com.norriren.framework.mvp.BaseModel
import com.ss.android.lark.app.R
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEvent
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventCreator
import preemptcallback.EndTimeCallback
import preemptcallback.PopUpCallback
import preemptcallback.StatusCallback
import preemptitem.TimeSlotItem
import java.util.ArrayList

/**
 * A meeting room that someone booked: it can be seized from its booking, and
 * held until the room's next booking, in half hours.
 */
class PreemptModelImpl(private val context: Context, private val userId: String, private val roomId: String) :
        BaseModel(), PreemptModel {
    /**
     * The event occupying the room at the last query, or null if none did; cleared after a
     * successful seizure.
     */
    private var holder: CalendarEvent? = null
    private var nextStart = 0L
    private var seizeTime = 0L
    private var preempting = false
    private val items = ArrayList<TimeSlotItem>()
    private var action: PreemptModel.PreemptAction? = null

    private fun now() = System.currentTimeMillis() / 1000

    override fun getRoomName(): String = CalendarServer.getRoom(roomId)?.name ?: ""
    override fun isPreemptable(): Boolean = holder != null
    override fun isAvailable(): Boolean = holder == null
    override fun getMeetingRoomId(): String = roomId
    override fun getSpareTime(): Long = nextStart - now()
    override fun isPreempting(): Boolean = preempting
    override fun getSpareTimeText(): String = context.getString(R.string.preempt_spare, getSpareTime() / 60)
    override fun getSeizeTime(): Long = seizeTime
    override fun isTimeIconShown(): Boolean = getSpareTime() < 3600
    override fun getItemList(): ArrayList<TimeSlotItem> = items
    override fun getEventCreator(): CalendarEventCreator = holder?.creator ?: CalendarEventCreator("", "")
    override fun getTipText(): String = context.getString(R.string.preempt_tip, getEventCreator().name)

    override fun queryStatus(callback: StatusCallback?) {
        val room = CalendarServer.getRoom(roomId)
        val now = now()
        holder = CalendarServer.getRoomEvents(roomId).firstOrNull { it.startTime <= now && now < it.endTime }
        // With no later booking the limit falls back to the next multiple of 86400 s, the next UTC
        // midnight: now = 90000 gives 172800.
        nextStart = CalendarServer.getRoomEvents(roomId).map { it.startTime }.filter { it > now }.minOrNull() ?: (now / 86400 + 1) * 86400
        items.clear()
        // Slots start at the next half-hour boundary strictly after now: now = 1000 gives 1800,
        // now = 1800 gives 3600. Each slot up to and including nextStart is added and only the
        // first is selected; if nextStart comes before the first boundary the list stays empty and
        // confirmPreempt fails.
        var end = (now / 1800 + 1) * 1800
        while (end <= nextStart) {
            items.add(TimeSlotItem(end, items.isEmpty()))
            end += 1800
        }
        callback?.onResult(room != null)
    }

    /** Takes the room from its booking and books it for the user until the chosen end. */
    override fun confirmPreempt(needPopUp: Boolean, callback: PopUpCallback?) {
        val taken = holder
        val end = items.firstOrNull { it.isSelected }?.endTime
        if (!isPreemptable() || taken == null || end == null) {
            callback?.onResult(false)
            return
        }
        preempting = true
        seizeTime = now()
        // Throws NoSuchElementException if the holding event does not list this room.
        val room = taken.rooms.first { it.roomId == roomId }
        taken.rooms.remove(room)
        // The shortened event is saved under its creator's id when there is one, else under this
        // user's.
        CalendarServer.saveEvent(taken.creator?.userId ?: userId, taken)
        CalendarServer.saveEvent(userId, CalendarEvent("", getRoomName(), seizeTime, end, java.util.TimeZone.getDefault().id,
                rooms = arrayListOf(room), creator = CalendarEventCreator(userId, userId)))
        preempting = false
        holder = null
        action?.execute()
        callback?.onResult(true)
    }

    override fun updateEndTime(endTime: Long, callback: EndTimeCallback?) {
        // Only an end time matching an offered slot is accepted; that slot alone then becomes
        // selected.
        val fits = endTime <= nextStart && items.any { it.endTime == endTime }
        if (fits) items.forEach { it.isSelected = it.endTime == endTime }
        callback?.onResult(fits)
    }

    override fun setPreemptAction(delegate: PreemptModel.PreemptAction) {
        action = delegate
    }
}
