package text.style

import android.util.TypedValue
import android.widget.TextView
import com.norriren.component.ui.display.manager.zoom.LarkFont

object TextStyler {
    /** Sets the text size of [font] on [view]. */
    @JvmStatic
    fun applyFont(view: TextView, font: LarkFont) = view.setTextSize(TypedValue.COMPLEX_UNIT_SP, font.sizeSp)
}
