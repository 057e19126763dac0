/*
 * TimeZone.getTimeZone returns GMT for an unknown id instead of failing.
 */
package com.ss.android.lark.calendar.impl.features.meetingroom.base.extension

import java.util.TimeZone

object TimeZoneExtensions {
    fun toTimeZone(timeZoneId: String): TimeZone = TimeZone.getTimeZone(timeZoneId)
}
