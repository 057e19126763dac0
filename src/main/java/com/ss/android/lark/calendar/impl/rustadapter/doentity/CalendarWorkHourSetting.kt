package com.ss.android.lark.calendar.impl.rustadapter.doentity

/** A calendar's working hours, minutes from midnight. */
class CalendarWorkHourSetting(val startDayMinutes: Int, val endDayMinutes: Int)
