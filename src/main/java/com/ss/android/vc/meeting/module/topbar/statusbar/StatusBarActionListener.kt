/*
 * Declares one click callback for each status bar item, plus a query for whether the bar is
 * expanded.
 */
package com.ss.android.vc.meeting.module.topbar.statusbar

import com.ss.android.vc.mvpBase.MvpActionView

interface StatusBarActionListener : MvpActionView {
    fun onClickLive()
    fun onClickListening()
    fun onClickLock()
    fun onClickRecord()
    fun onClickNetwork()
    fun onClickMinutes()
    fun onClickInterpretation()
    fun isExpanded(): Boolean
}
