/*
 * Defines the callbacks a view-mode screen receives: readiness, mode switches, speaker,
 * active-user and focus-user changes, share type changes, hide-me and destruction. Every member
 * has an empty default body except switchViewMode and showOrUpdateView, so each implementer must
 * supply those two.
 */
package com.ss.android.vc.meeting.module.viewmode.base

import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.meeting.module.viewmode.ViewModeControl
import com.ss.android.vc.mvpBase.MvpActionView

interface ViewModeView : MvpActionView {
    fun onViewReady() {}
    /**
     * Takes a non-null target mode, unlike the nullable mode in
     * InMeetingContentView.updateViewMode.
     */
    fun switchViewMode(targetViewMode: ViewModeControl.ViewMode)
    fun onViewModeChanged(preMode: ViewModeControl.ViewMode) {}
    fun onSpeakerChanged(focusUser: ByteviewUser?) {}
    fun onActiveUserChanged(focusUser: ByteviewUser?) {}
    fun onFocusUserChanged(focusUser: ByteviewUser?) {}
    fun onShareTypeChanged(shareType: ViewModeControl.ShareType) {}
    fun setHideMe(isHideMe: Boolean) {}
    /**
     * @param isFromShareStart
     * * isFromShareStart = true 表明是分享开始流程，还是切换分享类型的流程
     * @param newShareType AS/Share切换的类型
     * @param forceSetMainWindowType true代表忽略AS逻辑，设置成Share
     * @param showASInMainWindow AS and Share 共存降级支持，shareType变化时，决策AS在MainWindow进行渲染
     */
    fun showOrUpdateView( isFromShareStart: Boolean = false,
                          newShareType: ViewModeControl.ShareType = ViewModeControl.ShareType.NONE,
                          forceSetMainWindowType: Boolean = false,
                          showASInMainWindow: Boolean = false )

    fun onViewDestroyed() {}
}
