/*
 * Listener for a new meeting role and for mic-permission changes paired with mute state.
 */
package com.ss.android.vc.meeting.module.bottombar

import com.ss.android.vc.entity.ParticipantMeetingRole

interface ParticipantRoleListener {
    /**
     * 当用户角色变化时回调
     */
    fun onRoleChanged(role: ParticipantMeetingRole)

    /**
     * 当前角色，麦克风权限变化时回调
     */
    fun onPermissionChanged(allow: Boolean, isAudioMuted: Boolean)
}
