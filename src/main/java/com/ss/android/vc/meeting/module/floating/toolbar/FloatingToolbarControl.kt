package com.ss.android.vc.meeting.module.floating.toolbar

import android.view.View
import android.view.ViewGroup
import com.ss.android.vc.meeting.module.floating.toolbar.position.FloatingToolbarWidgetType
import java.util.EnumMap

/**
 * The floating toolbar over the meeting's content: a column of widgets (the interpretation entry,
 * the whiteboard's tools), each shown or hidden, and placed, by its type.
 */
class FloatingToolbarControl(private val container: ViewGroup) {
    private val widgets = EnumMap<FloatingToolbarWidgetType, View>(FloatingToolbarWidgetType::class.java)

    /** Puts [view] on the toolbar as the widget of [type], hidden until shown. */
    fun addWidget(type: FloatingToolbarWidgetType, view: View) {
        widgets[type] = view
        view.visibility = View.GONE
        container.addView(view)
    }

    fun setWidgetVisible(type: FloatingToolbarWidgetType, shown: Boolean) {
        widgets[type]?.visibility = if (shown) View.VISIBLE else View.GONE
    }

    fun isWidgetVisible(type: FloatingToolbarWidgetType): Boolean = widgets[type]?.visibility == View.VISIBLE

    fun setWidgetMargin(type: FloatingToolbarWidgetType, bottomMargin: Int, height: Int) {
        val view = widgets[type] ?: return
        view.layoutParams = (view.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.bottomMargin = bottomMargin
            it.height = height
        }
    }

    fun getWidgetHeight(type: FloatingToolbarWidgetType): Int = widgets[type]?.height ?: 0

    /** Keeps the toolbar [originTopSpace] below the top, or [minTopSpace] when that is more. */
    fun adjustTopSpace(originTopSpace: Int, minTopSpace: Int) {
        container.setPadding(container.paddingLeft, maxOf(originTopSpace, minTopSpace), container.paddingRight, container.paddingBottom)
    }

    /** Hides every widget; each shows again when its module asks. */
    fun resetStatus() = widgets.keys.forEach { setWidgetVisible(it, false) }

    fun refresh() = container.requestLayout()
}
