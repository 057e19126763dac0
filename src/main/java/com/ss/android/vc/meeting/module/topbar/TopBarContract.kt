/*
 * Declares what the top bar's presenter receives. After bind, TopBarControl pushes topic, tags,
 * time limit and network icon on each display refresh, and the elapsed time once a second.
 */
package com.ss.android.vc.meeting.module.topbar

import android.content.res.Configuration
import android.view.View
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.module.inmeeting.controlpanel.base.ControlType
import nw6.MeetingTime

/** The meeting top bar's contract. */
interface TopBarContract {
    /** What the top bar's presenter passes on to the bar's view control: the meeting's facts to show, and the bar's own dialogs. */
    interface TopBarActions {
        /**
         * Called on the first refresh after each bind, and later only when whether a maximum
         * duration is set flips.
         */
        fun setTimeLimitVisible(showTimeLimit: Boolean)
        /**
         * isShow is false exactly when the type is UNKNOWN. For example, quality 1 gives SINGLE1
         * shown, while -1 or 3 gives UNKNOWN hidden.
         */
        fun updateNetworkIcon(isShow: Boolean, networkIconType: TopBarControl.NetworkIconType)
        fun updateViewMode(viewMode: ViewModeControl.ViewMode?, isInFocus: Boolean?)
        fun updateMeetingState(isExternalMeeting: Boolean, isCrossWithKa: Boolean, relationTag: String)
        fun onConfigurationChanged(newConfig: Configuration)
        fun setCrossWithKa(isCrossWithKa: Boolean)
        fun setTopic(topic: String?)
        /**
         * Gets true when the bar is tapped and false from hideTopBar.
         */
        fun setTopBarVisible(show: Boolean)
        fun showTopBarAnchor(anchorView: View?)
        fun showConfirmWithType(confirmTask: Runnable, isCallType: Boolean, isSketch: Boolean, isCCMWhiteBoard: Boolean)
        fun updateMeetingTime(timeData: MeetingTime?)
        /**
         * Sent after a host transfer, only when the meeting service reports a role.
         */
        fun updateRole(role: ParticipantMeetingRole)
        fun setRehearsalMode(isRehearsal: Boolean)
        fun refreshPanel()
        fun onTopBarRefresh()
        fun refreshSpeakerTitle()
        fun setTopBarEnabled(enable: Boolean)
        fun getControlView(type: ControlType?): View?
        fun showRecordMenu(anchorView: View?)
        fun showConfirmDialog(confirmTask: Runnable)
        fun onTopBarDismiss()
        fun hideNetworkIcon()
        fun refreshStatusIcons()
        fun showConfirmForCall(confirmTask: Runnable, isCallType: Boolean)
        fun getNetworkIconView(): View?
        fun setMeetingTime(timeData: MeetingTime?)
        fun refreshTopBar()
        fun refreshTopBarLayout()
    }
}
