/*
 * Bundles a calendar start prompt with a nullable meeting component provider as one immutable
 * value with data-class equality.
 */
package calendar.prompt

import com.ss.android.vc.entity.VideoChatPrompt
import meeting.MeetingComponentProvider

data class CalendarStartPromptWrapper (
    val userComponentContext: MeetingComponentProvider?,
    val calendarStartPrompt: VideoChatPrompt.CalendarStartPrompt
)
