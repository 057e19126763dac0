/*
 * Declares a controller that takes audio-state flags and updates, including the Rooms mic
 * settings, and that can be linked to another controller of the same type.
 */
package com.ss.android.vc.ui.inmeeting.immersed

import com.ss.vc.entity.callme.CallMeAudioMode

interface ImmersedController {

    fun setForbidden(isForbidden: Boolean)

    fun setBusy(isBusy: Boolean)

    fun setEnabled(isEnabled: Boolean)

    fun onRoomsMicClick(clickRoomsMic: Boolean)

    /**
     * The annotation restricts mode to CallMeAudioMode values, and every Rooms argument is
     * nullable.
     */
    fun updateAudioMode(@CallMeAudioMode mode: Int, roomsRtcJoinId: String?, roomsMicEnable: Boolean?, roomsMicMute: Boolean?)

    fun attachController(controller: ImmersedController)

    /**
     * Passes the whole audio state in one call.
     */
    fun applyAudioState(
        isGranted: Boolean, // 权限状态
        isMute: Boolean,
        isPadForbidden: Boolean,
        roomsRtcJoinId: String?, // rooms rtcID
        roomsMicEnable: Boolean?, // rooms是否开启麦克风会议
        roomsMicMute: Boolean? // 是否静麦 Rooms
    )
}
