/*
 * The MVP view contract for the arrange-time screen. ArrangeTimeViewDelegate is the presenter side
 * that the view calls into. The view reads dates, the view time zone and attendee time data
 * through it, and reports user actions such as date, time zone and work-hour changes, adding or
 * removing attendees, retry, conflict taps, done and save. The view methods switch between the
 * loading, error, empty and content states and render attendees, conflicts, calendar status, work
 * hours and time zones. Several delegate calls share their shape with ArrangeTimeModel setters.
 */
package com.ss.android.lark.calendar.impl.features.arrange.arrangetime

import attendee.IAttendeeData
import attendeetime.AttendeeTimeData
import chip.ChipData
import com.norriren.framework.mvp.IView
import com.ss.android.lark.calendar.impl.features.arrange.arrangetime.model.ArrangeConflictUnit
import com.ss.android.lark.calendar.impl.features.calendarview.CalendarDate
import com.ss.android.lark.calendar.impl.rustadapter.doentity.CalendarWorkHourSetting
import java.util.TimeZone

interface ArrangeTimeView : IView<ArrangeTimeView.ArrangeTimeViewDelegate> {
    interface ArrangeTimeViewDelegate : IView.IViewDelegate {
        fun onFirstLoad()
        fun onWorkHourRangeChanged(startDayMinutes: Int, endDayMinutes: Int)
        /**
         * Start and end dates are properties rather than functions, so an implementation can
         * supply them as getters.
         */
        val startDate: CalendarDate
        val endDate: CalendarDate
        fun isAllAttendeesLoaded(): Boolean
        fun isAllDayEnabled(): Boolean
        fun getSourceType(): Int
        fun onDateSelected(selectDate: CalendarDate)
        fun setFetchFreeBusy(shouldFetchFreeBusy: Boolean)
        /**
         * The return type is nullable, so callers must handle a missing value.
         */
        fun getAttendeeTimeData(): AttendeeTimeData?
        fun getViewTimeZone(): TimeZone
        fun getTimeZoneLabel():String
        fun onTimeZoneChanged(timeZoneId: String, changeUtcSeconds: Boolean)
        fun onRetry() //失败进行重试
        fun onClickConflict() //忙闲信息冲突
        fun onClickAddAttendee() //添加参与人
        /**
         * The index has the same form as ArrangeTimeModel.removeAttendeeAt.
         */
        fun onAttendeeRemoved(index: Int) //移除参与人
        fun onDone()
        fun onSave()
    }

    //加载中界面
    fun showLoading()

    //加载页面失败
    fun showError()

    //加载完毕,展示内容的时候
    fun showContent()

    //修改用户列表
    fun showAttendeeList(attendeeList: ArrayList<IAttendeeData>)

    //忙闲冲突
    fun showConflict(freeBusyResult: ArrangeConflictUnit)

    //忙闲取消
    fun dismissConflict()

    //公有日历显示
    fun showCalendarStatus(busyCalendarIds: ArrayList<String>, outWorkHourCalendarIds: ArrayList<String>, bothConflictCalendarIds: ArrayList<String>)

    fun setAnimEnabled(isAnim: Boolean)

    fun setAlwaysShow(alwaysShow: Boolean)

    fun showChipViewData(chipViewData: HashMap<String, List<ChipData>>)

    /**
     * Takes a TimeZone object, whereas showViewDate takes a zone id string. These match the
     * model's getViewTimeZone and getViewTimeZoneId.
     */
    fun showDateRange(startTime: Long, endTime: Long, viewTimeZone: TimeZone)

    fun showViewDate(startTime: Long, viewTimeZoneId: String)

    //展示新时区内容
    fun showTimeZone(timeZoneId: String)

    fun showTimeZonePicker()

    fun showWorkHourTip()

    fun dismissWorkHourTip()

    fun showAttendeeTime(attendeeTimeData: AttendeeTimeData)

    /**
     * The argument types match the model's getWorkHourSettings, getAttendeeTimeZones and
     * getViewTimeZone.
     */
    fun showWorkHours(workHourMap: Map<String, CalendarWorkHourSetting>, attendeeTimeZoneMap: Map<String, String>, viewTimeZone: TimeZone)

    /**
     * Takes the same map type that ArrangeTimeModel.getAttendeePrivateCalendars returns.
     */
    fun showPrivateCalendars(modelAttendeePrivateCalendar: Map<String, Boolean>)

    fun showEmpty()

    fun hideTimeZoneTip()

    fun refreshAttendees()

    fun clearAttendees()

    fun onResume()
}
