package com.ss.android.vc.meeting.module.topbar

import android.view.ViewGroup
import com.ss.android.vc.meeting.module.topbar.TopBarControl.NetworkIconType

/** The meeting top bar's view, as its view control drives it. */
interface TopBarLayout {
    fun createView(container: ViewGroup)
    fun attachView(parent: ViewGroup)
    fun detachView(parent: ViewGroup)
    fun setTitle(title: String)
    fun updateTime(time: String)
    fun hideTime()
    fun updateTimeLimit(showTimeLimit: Boolean)
    fun updateHdIcon()
    fun updateNetworkIcon(isShow: Boolean, networkIconType: NetworkIconType)
    fun stopRecordingTime()
    fun onRecordingTime(time: String?)
    fun setBackIconEnabled(enable: Boolean)
    fun disableViews()
    fun onDestroy()
    fun updateKaTag(isCrossWithKa: Boolean)
    fun updateExternalTag(isExternalMeeting: Boolean, isCrossWithKa: Boolean, relationTag: String?)
    fun updateRehearsalTag(isRehearsal: Boolean)
    fun updateTitleWidth()

    /** Lays the title row out again: restores the full widths, then shortens step by step while it does not fit. */
    fun refreshTitleLayout()
}
