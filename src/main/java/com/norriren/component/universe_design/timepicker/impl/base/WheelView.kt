/*
 * Custom view drawing a picker wheel. currentItem, clamped or wrapped by the adapter's count,
 * picks the bold middle row, and onDraw paints up to itemsVisible/2 neighbours on each side
 * between two divider lines. Drags turn into whole-row steps of currentItem, and each step
 * redraws.
 */
package com.norriren.component.universe_design.timepicker.impl.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A wheel of items: the current item sits in the middle, its neighbours above and below, and a
 * vertical drag turns the wheel one item per row height.
 */
class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class DividerType { FILL, WRAP }

    private var adapter: WheelAdapter<*>? = null
    private var itemsVisible = 5
    private var cyclic = false
    private var dividerType = DividerType.FILL
    private var dragStartY = 0f
    private val rowHeight = 40 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 16 * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
    }

    var currentItem: Int = 0
        set(value) {
            // Keeps currentItem valid: with no items it is 0; cyclic wraps, so -1 with 10 items
            // becomes 9; otherwise 12 with 10 items clamps to 9.
            val count = adapter?.getCount() ?: 0
            field = when {
                count == 0 -> 0
                cyclic -> Math.floorMod(value, count)
                else -> value.coerceIn(0, count - 1)
            }
            invalidate()
        }

    fun setAdapter(adapter: WheelAdapter<*>) {
        this.adapter = adapter
        // Assigning through the setter re-checks the index against the new adapter's count.
        currentItem = currentItem
    }

    fun getAdapter(): WheelAdapter<*>? = adapter

    fun setItemVisible(count: Int) {
        itemsVisible = count
        requestLayout()
    }

    fun setCyclic(cyclic: Boolean) {
        this.cyclic = cyclic
    }

    fun setDividerType(type: DividerType) {
        dividerType = type
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is itemsVisible rows and ignores the parent's height spec; width follows the
        // default rules.
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), (rowHeight * itemsVisible).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val adapter = adapter ?: return
        val count = adapter.getCount()
        val middle = height / 2f
        // WRAP insets both divider ends by a quarter of the width, so the lines span the middle
        // half.
        val left = if (dividerType == DividerType.FILL) 0f else width / 4f
        canvas.drawLine(left, middle - rowHeight / 2, width - left, middle - rowHeight / 2, paint)
        canvas.drawLine(left, middle + rowHeight / 2, width - left, middle + rowHeight / 2, paint)
        for (offset in -(itemsVisible / 2)..(itemsVisible / 2)) {
            var index = currentItem + offset
            if (cyclic && count > 0) index = Math.floorMod(index, count)
            // Without cyclic wrapping, neighbour slots before the first item or after the last are
            // left blank.
            if (index !in 0 until count) continue
            paint.typeface = if (offset == 0) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            paint.alpha = if (offset == 0) 255 else 128
            // Adding a third of the text size to the row centre moves the baseline down, so the
            // glyphs sit roughly centred in their row.
            canvas.drawText(adapter.getItem(index).toString(), width / 2f, middle + offset * rowHeight + paint.textSize / 3, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> dragStartY = event.y
            MotionEvent.ACTION_MOVE -> {
                // Truncates toward zero: at 80 px per row, dragging up 170 px gives 2 rows and
                // moves currentItem forward by 2. Dragging down moves it back.
                val rows = ((dragStartY - event.y) / rowHeight).toInt()
                if (rows != 0) {
                    currentItem += rows
                    // Only the consumed rows leave the anchor, so the 10 px remainder carries into
                    // the next move.
                    dragStartY -= rows * rowHeight
                }
            }
        }
        return true
    }
}
