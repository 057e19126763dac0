/*
 * Wraps one inflated layout_calendar_create_attendee_time view and looks up its eleven child views
 * by id once, at construction, into typed fields. The constructor is private, so inflate() is the
 * only way in; it inflates the layout and binds the returned view. An id that is absent makes the
 * non-null field fail when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.calendar.impl.features.arrange.arrangelook.widget.LookFooterMessageView
import com.ss.android.lark.calendar.impl.features.arrange.arrangelook.widget.LookViewPager
import com.ss.android.lark.dajybz611.R

/** The views of layout layout_calendar_create_attendee_time. */
class LayoutCalendarCreateAttendeeTimeBinding private constructor(val root: View) {
    val arrangeState: TextView = root.findViewById(R.id.arrangeState)
    val arrangeDate: TextView = root.findViewById(R.id.arrangeDate)
    val arrangeTimeZone: Button = root.findViewById(R.id.arrangeTimeZone)
    val arrangeEarlier: Button = root.findViewById(R.id.arrangeEarlier)
    val arrangeLater: Button = root.findViewById(R.id.arrangeLater)
    val arrangeAttendees: LinearLayout = root.findViewById(R.id.arrangeAttendees)
    val arrangeAddInput: EditText = root.findViewById(R.id.arrangeAddInput)
    val arrangeAdd: Button = root.findViewById(R.id.arrangeAdd)
    val lookViewPager: LookViewPager = root.findViewById(R.id.lookViewPager)
    val lookFooter: LookFooterMessageView = root.findViewById(R.id.lookFooter)
    val arrangeCreate: Button = root.findViewById(R.id.arrangeCreate)

    companion object {
        // With attachToParent true, LayoutInflater returns the parent rather than the new layout,
        // so the lookups search the parent.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
                LayoutCalendarCreateAttendeeTimeBinding(inflater.inflate(R.layout.layout_calendar_create_attendee_time, parent, attachToParent))
    }
}
