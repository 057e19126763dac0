/*
 * Inherited by both contracts; the presenter forwards each of these to its view control.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

/**
 * 全屏视频界面回调
 */
interface FullScreenVideoViewCallbacks {
    fun onRtcJoinIdChanged(rtcJoinId: String?)
    fun isContentVisible(): Boolean

    fun onHideMeChanged(isHideMe: Boolean)

    fun onViewDestroy()
}
