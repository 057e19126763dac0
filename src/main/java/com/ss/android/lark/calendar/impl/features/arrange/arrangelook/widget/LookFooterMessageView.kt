/*
 * A footer row that shows one conflict message taken from an ArrangeConflictUnit, colored by its
 * conflict kind. The three shorter constructors chain into the four-argument one, which inflates
 * the layout into this LinearLayout through inflateWithTrace so the inflation is reported to
 * InflateMonitor. bindUnit can be called again at any time to rebind. Each call shows the message
 * view and hides the format view.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangelook.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.lark.calendar.impl.features.arrange.arrangetime.model.ArrangeConflictUnit
import com.ss.android.lark.calendar.impl.utils.ColorResUtils
import com.ss.android.lark.dajybz611.R
import inflatemonitor.InflateMonitor
import kotlinx.android.synthetic.main.look_footer_message.view.*

class LookFooterMessageView : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // attachToRoot is true, so the inflated children become children of this view, and the
        // synthetic tvLookConflict and lookFormat lookups in bindUnit resolve against them.
        inflateWithTrace(LayoutInflater.from(context), R.layout.look_footer_message, this, true)
    }

    fun bindUnit(unit: ArrangeConflictUnit) {
        tvLookConflict.text = unit.conflictStr
        // BLUE maps to lkui_B500 and RED maps to lkui_R500. Any other color value falls back to
        // lkui_N500.
        val colorRes = when (unit.conflictColor) {
            ArrangeConflictUnit.ConflictColor.BLUE -> R.color.lkui_B500
            ArrangeConflictUnit.ConflictColor.RED -> R.color.lkui_R500
            else -> R.color.lkui_N500
        }
        tvLookConflict.setTextColor(ColorResUtils.getColor(colorRes))
        tvLookConflict.visibility = View.VISIBLE
        lookFormat.visibility = View.GONE
    }

    companion object {
        // Inflates the layout and reports the inflation start time to the monitor
        @JvmStatic
        fun inflateWithTrace(inflater: LayoutInflater, resource: Int, root: ViewGroup?, attachToRoot: Boolean): View {
            val startTime = System.currentTimeMillis()
            val view = inflater.inflate(resource, root, attachToRoot)
            // The start time is taken before inflate, so the monitor can measure the inflation.
            // With attachToRoot true and a non-null root, LayoutInflater returns the root itself.
            InflateMonitor.onInflated(startTime, resource, view, inflater)
            return view
        }
    }
}
