package com.ss.android.vc.meeting.module.rooms

import android.view.View

/**
 * The meeting-room (Rooms) device synced with this meeting: its toolbar, its panel and its leave
 * prompt. No Rooms device joins meetings in this build, so nothing registers one.
 */
interface SyncRoomsView {
    fun showAnchored(source: String, anchorView: View?)

    fun show(anchorView: View?, source: String)

    fun showLeaveConfirm()

    fun setVisible(show: Boolean)
}
