/*
 * Supplies the reminder wheel's entry count and its initially selected index.
 */
package com.ss.android.vc.meeting.module.countdown

interface CountdownSettings {
    // 可选时间分钟数
    fun getRemindMinutes(): Int
    // 默认选择分钟数
    fun getSelectedIndex(): Int
}
