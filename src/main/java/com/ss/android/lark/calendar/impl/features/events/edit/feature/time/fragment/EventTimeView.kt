/*
 * Screen contract for editing event time: it renders from EventTimeModel, shows or hides the
 * pickers, zone hint, all-day parts, error tip and dialogs, and sends user actions through
 * EventTimeViewDelegate.
 */
package com.ss.android.lark.calendar.impl.features.events.edit.feature.time.fragment

import android.content.Context
import mvp.IView

interface EventTimeView : IView<EventTimeModel, EventTimeViewDelegate> {
    fun getContext(): Context?
    fun refreshTimeViews()
    fun showTimeZonePicker()
    fun showTimeZoneHint()
    fun showAllDayLayout()
    fun showAllDayToggle()
    fun hideTimeZoneHint()
    fun showDatePicker()
    fun showStartTimePicker()
    fun showEndTimePicker()
    fun hideAllDayLayout()
    fun showErrorTip()
    fun hideErrorTip()
    fun showConflictDialog()
    fun dismissConflictDialog()
    fun finishPage()
    fun showRepeatDialog()
    fun updateTimeZoneDisplay()
}
