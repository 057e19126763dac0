/*
 * Declares the contract a breakout-room controller offers its views and presenters: room list
 * visibility, join and leave, room count and assignment, countdown time, and status queries.
 * Nested listener and callback interfaces carry events back. Several of their methods have empty
 * default bodies, so implementers override only what they need. The Status enum is the local
 * join/leave state and is a separate type from the VCBreakoutRoomInfo.Status returned by
 * getBreakoutRoomStatus.
 */
package com.ss.android.vc.meeting.module.breakoutroom

import androidx.lifecycle.MutableLiveData
import com.ss.android.vc.entity.BreakoutRoomUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.bottombar.BottomBarState
import com.ss.android.vc.meeting.module.lobby.pb.VCManageNotify
import com.ss.android.vc.meeting.module.lobby.pb.VCManageResult
import com.ss.android.vc.mvpBase.MvpLiveView
import com.ss.android.vc.mvpBase.MvpView
import countdown.MeetingTime

interface IBreakoutRoomControl : MvpView {

    fun isReady(): Boolean
    fun setRoomListVisible(show: Boolean)
    fun isRoomListShowing(): Boolean
    fun hideRoomList()
    /**
     * Returns a star-projected MutableLiveData, so callers can observe it but cannot set a typed
     * value without a cast.
     */
    fun getStatusLiveData(): MutableLiveData<*>
    fun getCurrentStatus(): Status
    fun isLeaving(): Boolean
    fun getCurrentRoomId(): String
    fun getCurrentRoomInfo(): VCBreakoutRoomInfo
    fun getParticipants(): List<Participant>
    fun handleManageResult(result: VCManageResult)
    fun handleManageNotify(notify: VCManageNotify)
    fun startBreakoutRoom()
    fun getBreakoutRoomStatus(): VCBreakoutRoomInfo.Status
    fun isAssignmentEnabled(): Boolean
    fun getRoomCount(): Int
    fun setRoomCount(num: Int)
    fun isInBreakoutRoom(): Boolean
    fun setCountdownTime(timeData: MeetingTime)
    fun getCountdownTime(): MeetingTime
    fun isBreakoutRoomStarted(): Boolean
    fun updateHostRoomId(hostRoomId: String)
    fun addStateListener(listener: BreakoutRoomStateListener)
    fun removeStateListener(listener: BreakoutRoomStateListener)
    fun showToast(content: String)
    fun showNotice(content: String)
    fun getBreakoutRoomList(): List<VCBreakoutRoomInfo>
    fun isHostOrCoHost(): Boolean
    fun addSwitchListener(listener: BreakoutRoomSwitchListener)
    fun removeSwitchListener(listener: BreakoutRoomSwitchListener)
    /**
     * mobileLandscape is nullable here and in showAssignDialog, but
     * BreakoutRoomPresenterListener.showAssignRoomDialog takes a non-null Boolean, so a null has
     * to be resolved before it reaches the presenter listener.
     */
    fun showRoomList(source: String, mobileLandscape: Boolean?)
    /**
     * The callback ends in one of three outcomes: joined with the room status and countdown time,
     * failed, or cancelled.
     */
    fun joinBreakoutRoom(callback: BreakoutRoomJoinCallback)
    fun leaveBreakoutRoom()
    fun isCountdownRunning(): Boolean
    fun showAssignDialog(mobileLandscape: Boolean?)
    fun addAssignListener(listener: BreakoutRoomAssignListener)
    fun removeAssignListener(listener: BreakoutRoomAssignListener)

    /**
     * Extends both MvpLiveView and BreakoutRoomEventListener, so an implementation must also
     * supply every event method declared there, including the call-me hooks and their two Boolean
     * queries.
     */
    interface BreakoutRoomPresenterListener : MvpLiveView, BreakoutRoomEventListener {
        fun showNeedHelpUsers(users: List<BreakoutRoomUser>, roomList: List<VCBreakoutRoomInfo>)
        fun showAssignRoomDialog(breakoutRoomId: String, roomList: List<VCBreakoutRoomInfo>, isMobileLandscape: Boolean)
        fun showRoomInfo(roomInfo: VCBreakoutRoomInfo)
        fun onCountdownStart()
        fun onCountdownTick(millisUntilFinished: Long)
        fun onCountdownEnd()
        fun hideAll()
        fun showBreakoutRoomBanner(show: Boolean, isTransfer: Boolean)
        fun joinRoom(roomId: String, source: String)
        fun showHelpRequest(helper: BreakoutRoomUser, roomInfoList: List<VCBreakoutRoomInfo>)
        fun setCountdownVisible(show: Boolean)
        fun refreshRoomList()
    }

    /** Told when the user is assigned to a room. */
    interface BreakoutRoomAssignListener

    /** Told of the breakout rooms' changes. */
    interface BreakoutRoomListener

    /** Receives the fetched breakout rooms. */
    interface BreakoutRoomCallback

    interface BreakoutRoomExitListener {
        fun onExit(returnToMain: Boolean)
    }

    interface BreakoutRoomStateListener {
        fun enableOnlyPresenterCanAnnotate(enable: Boolean)

        /**
         * Has an empty default body, so only enableOnlyPresenterCanAnnotate must be implemented.
         */
        fun onBreakoutRoomStateChanged(breakoutRoomOpen: Boolean, isHostOrCoHost: Boolean) {
        }
    }

    interface BreakoutRoomJoinCallback {
        fun onJoined(status: VCBreakoutRoomInfo.Status, timeData: MeetingTime)
        fun onFailed()
        fun onCancelled()
    }

    interface BreakoutRoomSwitchListener {
        fun onRoomSwitchStart(originId: String, dstId: String)

        /**
         * onSwitchFailed and onSwitchCancelled default to doing nothing, while onRoomSwitchStart
         * and onRoomSwitched take the origin and destination room ids and must be implemented.
         */
        fun onSwitchFailed() {
        }

        fun onSwitchCancelled() {
        }

        fun onRoomSwitched(originId: String, dstId: String)
    }

    interface BreakoutRoomEventListener {
        fun onMessage(state: BottomBarState)
        fun showTips(content: String)
        fun onAudioSwitched()
        fun onUiReady()
        fun onCallMeStart()
        fun onCallMeEnd()
        fun onCallMeCancelled()
        fun isCallMeActive(): Boolean
        fun isCallMeOn(): Boolean
    }

    /**
     * The local join/leave state reported by getCurrentStatus; code that relies on ordinals
     * depends on this declaration order of the five values.
     */
    enum class Status {
        UNKNOWN, JOINING, LEAVING, JOINED, LEAVED
    }
}
