/*
 * Declares an immersed view and a nested presenter that share five operations with the same names
 * and parameters: role updates, visibility, controller and scroll-listener wiring, and audio
 * permission state.
 */
package com.ss.android.vc.ui.inmeeting.immersed

import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView

interface ImmersedView : MvpView {

    interface ImmersedPresenter : MvpLiveView {

        /**
         * 更新参会角色
         */
        fun updateRole(role: ParticipantMeetingRole, isPadForbidden: Boolean)

        /**
         * 设置可见性
         */
        fun setVisible(visible: Boolean)

        /**
         * 设置控制器
         */
        fun setController(controller: ImmersedController)

        /**
         * 更新音频权限状态
         */
        fun updateAudioPermission(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean)

        /**
         * 设置滚动监听
         */
        fun setScrollListener(controller: ImmersedScrollListener)

    }

    /**
     * The pad-forbidden flag is passed with the role here and again with the audio permission in
     * updateAudioPermission.
     */
    fun updateRole(role: ParticipantMeetingRole, isPadForbidden: Boolean)

    fun setVisible(visible: Boolean)

    fun setController(controller: ImmersedController)

    fun updateAudioPermission(allow: Boolean, isAudioMuted: Boolean, isPadForbidden: Boolean)

    /**
     * The parameter is named controller although its type is ImmersedScrollListener.
     */
    fun setScrollListener(controller: ImmersedScrollListener)

}
