package com.ss.android.vc.meeting.module.subtitle.base

import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.subtitle.VideoChatSubtitleSetting
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter

/**
 * Base of the subtitle presenters (history page and realtime overlay): the module presenter base,
 * plus the meeting's video chat and subtitle settings as both presenters read them. The meeting
 * service comes from the control when it is a BaseControl, else from the router when it is an
 * MvpRouter.
 */
abstract class BaseSubtitlePresenter<C, V, R>(control: C, viewControl: V?, router: R?) :
    BaseTopBarRouter<C, V, R>(control, viewControl, router) {

    /** The meeting's video chat, null without a meeting. */
    val videoChat: VideoChat?
        get() = meetingService?.getVideoChat()

    /** The subtitle settings of the meeting's subtitle view, null while none is loaded. */
    open fun getSubtitleInfo(): VideoChatSubtitleSetting.SubtitleInfo? =
        meetingService?.getSubtitleView()?.getSubtitleSettingsInfo()
}
