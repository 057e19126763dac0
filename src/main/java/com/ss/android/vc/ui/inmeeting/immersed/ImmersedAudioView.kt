/*
 * Declares an action view whose nested presenter answers queries about local and Rooms microphone
 * state.
 */
package com.ss.android.vc.ui.inmeeting.immersed

import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView

interface ImmersedAudioView : MvpActionView {

    interface ImmersedAudioPresenter : MeetingModuleView {

        /**
         * Every query here returns Boolean?, so callers must also handle null.
         */
        fun isAudioMuted(): Boolean?

        fun isMicEnabled(): Boolean?

        fun isRoomsMicEnabled(): Boolean? // 是否开启Rooms麦克风会议

        fun isRoomsMicMuted(): Boolean? // Rooms 是否静麦

    }

}
