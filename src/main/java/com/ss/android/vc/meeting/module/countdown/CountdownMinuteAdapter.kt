/*
 * Feeds minute labels to a timepicker wheel. The item count is mMinute, clamped at zero. Each
 * position from 1 upward shows "N unit", and position 0 shows the none text. indexOf maps a label
 * back to its position by rebuilding the same string for each candidate.
 */
package com.ss.android.vc.meeting.module.countdown

import android.text.TextUtils
import com.norriren.component.universe_design.timepicker.impl.base.WheelAdapter
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.ResourceUtils

/**
 * 提醒时间可选分钟数adapter
 */
class CountdownMinuteAdapter(
    private val mMinute: Int
) : WheelAdapter<String> {
    private val sMinuteString = ResourceUtils.getString(R.string.View_G_MinuteUnit)

    // None
    private val unitString = ResourceUtils.getString(R.string.View_VM_None)
    override fun getCount(): Int {
        // A negative minute count gives an empty wheel; for example, -3 returns 0.
        return if (mMinute < 0) 0 else mMinute
    }

    override fun getItem(position: Int): String {
        // Only positions 1 until getCount() get a minute label; position 0 and anything past that show
        // the none text.
        return if(position in 1 until getCount()) "$position $sMinuteString" else unitString
    }

    override fun indexOf(itemName: String): Int {
        val count = getCount()
        if (count >= 0) {
            // The loop runs 0..count inclusive. With mMinute 5, the label "3 <unit>" returns 3. A
            // label that does not match, including the none text, falls through and returns 0.
            for (i in 0..count) {
                if (TextUtils.equals(itemName, "$i $sMinuteString")) {
                    return i
                }
            }
        }
        return 0
    }

}
