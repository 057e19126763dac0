/*
 * Declares what the presenter exposes to its view side. The outer interface combines action-view
 * support, the shared view callbacks and meeting state events. Presenter adds meeting queries, add
 * and remove pairs for data, lifecycle and stream-subscription listeners, and access to the
 * meeting helper. In the presenter these pairs register with the meeting service, its data manager
 * and its stream manager.
 */
package com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp

import com.ss.android.vc.meeting.framework.meeting.rtcstream.SubscribeEventObserver
import com.ss.android.vc.meeting.module.connection.connectstate.WeakNetworkStrategy
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView
import meeting.MeetingLifecycleListener
import meetingdata.MeetingDataListener
import meetinghelper.MeetingHelper
import meetingstate.MeetingStateListener

/**
 * 全屏视频界面presenter
 */
interface FullScreenVideoPresenterContract : MvpActionView, FullScreenVideoViewCallbacks, MeetingStateListener {
    /**
     * presenter层操作
     */
    interface Presenter : MeetingModuleView, FullScreenVideoActions {
        fun isMeetingActive(): Boolean

        fun getNetworkState(): WeakNetworkStrategy.WeakNetworkState?

        /**
         * 添加MeetingDataListener到Presenter层
         */
        fun addMeetingDataListener(listener: MeetingDataListener)

        /**
         * 添加会议状态监听器
         */
        fun addMeetingStatusListener(listener: MeetingLifecycleListener?)

        /**
         * 移除会议状态监听器
         */
        fun removeMeetingStatusListener(listener: MeetingLifecycleListener?)

        /**
         * 移除MeetingDataListener到Presenter层
         */
        fun removeMeetingDataListener(listener: MeetingDataListener)

        /**
         * 添加订阅事件监听
         */
        fun addSubscribeObserver(listener: SubscribeEventObserver)

        /**
         * 移除订阅事件监听
         */
        fun removeSubscribeObserver(listener: SubscribeEventObserver)

        /**
         * The presenter returns one lazily created helper, the same instance on every call.
         */
        fun getMeetingHelper(): MeetingHelper
    }

}
