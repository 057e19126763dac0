/*
 * Drives the countdown reminder panel inside rootView: a header with a title and a back-style
 * close button, and a minute wheel. init binds the header, then sets up the wheel, then applies
 * pad layout. That order matters because the pad layout overrides the wheel container background
 * that initWheel sets. Each show() call reads CountdownSettings again, installs a new adapter and
 * selects the stored index. Pressing close hides the panel and passes the wheel's current index to
 * listener.
 */
package com.ss.android.vc.meeting.module.countdown

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.norriren.component.universe_design.timepicker.impl.base.WheelView
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ResourceUtils
import meeting.Meeting
import theme.ThemeDrawables

class CountdownPanel(private val activity: Activity?, private val meeting: Meeting, val rootView: View?, private val settings: CountdownSettings) {

    private var titleView: TextView? = null
    private var closeButton: AppCompatImageView? = null

    private var minuteWheel: WheelView? = null

    /**
     * minutes and selectedIndex are refreshed from settings every time show() runs.
     */
    private var minutes: Int = 0
    private var selectedIndex: Int = 0

    /**
     * This receives the selected index when the panel closes. If it is null, the selection is not
     * reported.
     */
    var listener: BottomBarViewControl? = null

    init {
        initHeader()
        initWheel()
        applyLayout()
    }

    fun applyLayout(){
        // On phones the method returns here, so the default dividers, backgrounds and header
        // height stay unchanged.
        if(!DeviceUtils.isPad()){
            return
        }
        rootView?.findViewById<View>(R.id.countdown_remind_divider)?.visibility = View.GONE
        rootView?.findViewById<View>(R.id.countdown_divider)?.visibility = View.GONE
        val header = rootView?.findViewById<View>(R.id.dialog_header)
        header?.setBackgroundColor(ResourceUtils.getColor(R.color.bg_float_base))
        rootView?.setBackgroundColor(ResourceUtils.getColor(R.color.bg_float_base))
        // This replaces the background that initWheel assigned to the container, because
        // applyLayout runs after initWheel.
        rootView?.findViewById<View>(R.id.countdown_remind_wheel_view_container)
            ?.background = ThemeDrawables.padWheelContainerBackground()

        val width = DeviceUtils.getScreenWidth(activity)
        // The header is 44dp tall when the screen is narrower than pad_dialog_default_width, and
        // 60dp otherwise.
        val height = if(width < ResourceUtils.getDimensionPixelSize(R.dimen.pad_dialog_default_width)) {
            ResourceUtils.dp2px(44)
        }else {
            ResourceUtils.dp2px(60)
        }
        val lp = header?.layoutParams
        lp?.height = height
        // Reassigning layoutParams makes the header lay out again with the new height.
        header?.layoutParams = lp
    }
    fun initHeader() {
        rootView?.run {
            findViewById<View>(R.id.countdown_remind_header)
            titleView = findViewById<TextView>(R.id.dialog_tv_title)
            titleView?.text = ResourceUtils.getString(R.string.View_G_CountdownTimeReminder)
            closeButton = findViewById<AppCompatImageView>(R.id.dialog_icon_close)
            closeButton?.let { button ->
                button.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ud_icon_left_outlined))
                button.setBackground(ThemeDrawables.iconButtonBackground())
                button.setImageTintList(ThemeDrawables.iconTintList())
                button.setOnClickListener {
                    // The panel is hidden before the selection is reported.
                    this@CountdownPanel.rootView?.visibility = View.GONE
                    minuteWheel?.let { wheel ->
                        val index = if (wheel.currentItem == 0) 0 else wheel.currentItem
                        listener?.onRemindTimeSelected(index)
                    }
                }
            }
        }

    }

    fun initWheel() {
        rootView?.run {
            minuteWheel = findViewById<WheelView>(R.id.countdown_remind_minutes_wheel_view)
            findViewById<View>(R.id.countdown_remind_wheel_view_container)
                ?.background = ThemeDrawables.wheelContainerBackground()
            minuteWheel?.let { wheel ->
                wheel.setDividerType(WheelView.DividerType.FILL)
                // Seven rows are visible, and the wheel does not wrap, so scrolling stops at the
                // first and last entries.
                wheel.setItemVisible(7)
                wheel.setCyclic(false)
            }
        }
    }

    fun show() {
        rootView?.visibility = View.VISIBLE
        minutes = settings.getRemindMinutes()
        selectedIndex = settings.getSelectedIndex()
        // A new adapter on each show lets changed settings take effect. For example, a value of 10
        // yields the none entry plus 1 to 9 minutes.
        val adapter = CountdownMinuteAdapter(minutes)
        minuteWheel?.setAdapter(adapter)
        // The selection is set after the adapter so that the index refers to the new item list.
        minuteWheel?.currentItem = selectedIndex
    }

    fun getMinuteWheel(): WheelView? {
        return minuteWheel
    }
}
