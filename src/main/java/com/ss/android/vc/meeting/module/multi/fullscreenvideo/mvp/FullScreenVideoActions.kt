/*
 * Declares the full-screen video operations that reach meeting-wide UI and state: hiding panels,
 * toggling bars and status views, reading the whiteboard sharer and speaker, and managing
 * connection listeners. The router carries them out on root controls, and the presenter forwards
 * each call to the router.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.connection.connectstate.ConnectionStateListener

interface FullScreenVideoActions {
    /**
     * 隐藏设置面板
     */
    fun hideSettingPanel()

    /**
     * 设置底部栏可见性
     */
    fun setBottomBarVisible(withAnimation: Boolean)

    /**
     * 获取白板共享者
     */
    fun getWhiteboardSharer(): ByteviewUser?

    /**
     * 设置控制栏可见性
     */
    fun setControlBarVisible(show: Boolean)

    /**
     * 设置状态栏可见性
     *
     * @param show 是否显示
     */
    fun setStatusViewsVisible(show: Boolean)

    /**
     * 获取是否全屏显示
     */
    fun isFullScreenShown(): Boolean

    /**
     * 添加监听器
     */
    fun addConnectionStateListener(listener: ConnectionStateListener?)

    /**
     * 获取当前演讲者逻辑
     */
    fun getSpeaker(): ByteviewUser?

    /**
     * 移除监听
     */
    fun removeConnectionStateListener(listener: ConnectionStateListener?)
}
