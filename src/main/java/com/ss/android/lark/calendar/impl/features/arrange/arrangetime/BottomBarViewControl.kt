/*
 * Reads the arrange-time launch Bundle once, when constructed. The slot times and the attendee
 * list stay writable, while chat id and source are fixed. Without a bundle the slot is 0 to 0,
 * there are no attendees, the chat id is empty and the source is 1.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import android.os.Bundle
import attendee.IAttendeeData
import com.bytedance.lark.sdk.CalendarServer

/** The arrange-time launch parameters; the slot and attendees follow what the user picks. */
class BottomBarViewControl(arguments: Bundle?) {
    var slotStart: Long = arguments?.getLong(START) ?: 0
    var slotEnd: Long = arguments?.getLong(END) ?: 0
    /**
     * Each id in the bundle is resolved through CalendarServer.getAttendee; a missing list yields
     * no attendees.
     */
    var attendees: ArrayList<IAttendeeData> = arguments?.getStringArrayList(ATTENDEES).orEmpty()
            .mapTo(ArrayList()) { CalendarServer.getAttendee(it) }
    private val chatId: String = arguments?.getString(CHAT_ID) ?: ""
    val source: Int = arguments?.getInt(SOURCE, 1) ?: 1

    fun getStartTime() = slotStart
    fun getEndTime() = slotEnd
    fun getAttendeeList() = attendees
    fun getChatId() = chatId
    /**
     * Builds a new list of user ids in attendee order on every call, so callers may change it
     * freely.
     */
    fun getChatterIds(): ArrayList<String> = attendees.mapTo(ArrayList()) { it.userId }

    companion object {
        const val START = "start_time"
        const val END = "end_time"
        const val ATTENDEES = "attendee_ids"
        const val CHAT_ID = "chat_id"
        const val SOURCE = "calendar_arrange_source"
    }
}
