package com.ss.android.vc.meeting.module.meetingdialog.participantmanage

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog
import com.ss.android.vc.meeting.module.bottombar.BottomBarViewActions

/**
 * The participant list, on the tab [index]: 0 everyone in the meeting, 1 those with a raised hand.
 * Each row names the participant and shows a muted microphone.
 */
class ParticipantManageDialog(
    activity: Activity,
    private val dependency: BottomBarViewActions.Dependency,
    private val index: Int
) : BaseMeetingDialog(activity) {
    override fun build(builder: AlertDialog.Builder): AlertDialog.Builder {
        val all = dependency.getVideoChat()?.participants.orEmpty()
        val shown = if (index == 1) all.filter { it.isHandsUp } else all
        val rows = shown.map {
            if (it.participantSettings.isMicrophoneMuted) activity.getString(R.string.vc_participant_muted, it.user.userId) else it.user.userId
        }
        return builder.setTitle(activity.getString(R.string.vc_participants_title, shown.size)).setItems(rows.toTypedArray(), null)
    }
}
