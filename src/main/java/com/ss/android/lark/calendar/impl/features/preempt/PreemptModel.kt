/*
 * Declares the model half of an MVP contract for preempting a meeting room. Getters expose the
 * room, availability, timing, time-slot and event-creator data. Three operations (status query,
 * preempt confirmation, end-time change) hand their results to nullable callback objects instead
 * of returning them.
 */
package com.ss.android.lark.calendar.impl.features.preempt

import com.norriren.framework.mvp.IModel
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarEventCreator
import preemptcallback.EndTimeCallback
import preemptcallback.PopUpCallback
import preemptcallback.StatusCallback
import preemptitem.TimeSlotItem
import java.util.ArrayList

interface PreemptModel : IModel {

    fun getRoomName(): String

    fun isPreemptable(): Boolean

    fun isAvailable(): Boolean

    fun getMeetingRoomId(): String

    fun getSpareTime(): Long

    fun isPreempting(): Boolean

    fun getSpareTimeText(): String

    fun getSeizeTime(): Long

    fun isTimeIconShown(): Boolean

    fun getItemList(): ArrayList<TimeSlotItem>

    fun getEventCreator(): CalendarEventCreator

    fun getTipText(): String

    fun queryStatus(callback: StatusCallback?)

    fun confirmPreempt(needPopUp: Boolean, callback: PopUpCallback?)

    fun updateEndTime(endTime: Long, callback: EndTimeCallback?)

    /**
     * Registers a PreemptAction, a single-method hook whose execute() the implementation decides
     * when to call.
     */
    fun setPreemptAction(delegate: PreemptAction)

    interface PreemptAction {
        fun execute()
    }
}
