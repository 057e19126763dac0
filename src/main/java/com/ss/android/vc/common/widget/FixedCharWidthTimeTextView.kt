package com.ss.android.vc.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows a running time without the width jumping as the digits change. */
class FixedCharWidthTimeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Sets [time], widening the view to the widest digit for each character so it never shrinks back. */
    fun setAdaptiveWidthText(time: String) {
        val digit = paint.measureText("0")
        val width = (time.sumOf { if (it.isDigit()) digit.toDouble() else paint.measureText(it.toString()).toDouble() } +
            paddingLeft + paddingRight).toInt()
        if (width > minWidth) minWidth = width
        text = time
    }
}
