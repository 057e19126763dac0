/*
 * Tracks which breakout room the local user is in, and whether the rooms have started, by reading
 * both again from the meeting server after every push, every manage result and every manage notice
 * for this meeting. Each read is compared with the cached room id and started flag. Switch and
 * state listeners are told only when one of them changes, and the status live data moves to JOINED
 * or LEAVED along with the room. Join and leave set JOINING or LEAVING first. subscribe must run
 * before isReady reports true. The room-list dialog is built from the server's list each time it
 * opens, and its buttons reopen it after acting.
 */
package com.ss.android.vc.meeting.module.breakoutroom

import android.app.Activity
import android.app.AlertDialog
import android.text.InputType
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.lark.app.R
import com.ss.android.lark.utils.LarkContext
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.lobby.pb.VCManageNotify
import com.ss.android.vc.meeting.module.lobby.pb.VCManageResult
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import countdown.MeetingTime
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The meeting's breakout rooms over the meeting server: the room list, starting the rooms, and
 * the local user joining the room they are assigned to and leaving it. The server's pushes keep
 * the status and the listeners up to date.
 */
class BreakoutRoomControl(private val meetingService: MeetingService) : IBreakoutRoomControl, MeetingServer.BreakoutListener {
    /**
     * Starts UNKNOWN and changes only on a room change, a join or a leave, so getCurrentStatus
     * reads UNKNOWN until one of those happens.
     */
    private val statusLiveData = MutableLiveData(IBreakoutRoomControl.Status.UNKNOWN)
    /**
     * Copy-on-write, so a listener added or removed during a forEach over the list does not
     * disturb that pass.
     */
    private val stateListeners = CopyOnWriteArrayList<IBreakoutRoomControl.BreakoutRoomStateListener>()
    private val switchListeners = CopyOnWriteArrayList<IBreakoutRoomControl.BreakoutRoomSwitchListener>()
    private val assignListeners = CopyOnWriteArrayList<IBreakoutRoomControl.BreakoutRoomAssignListener>()
    /**
     * Becomes true only after the first read in subscribe; unsubscribe leaves it true.
     */
    private var ready = false
    /**
     * The list dialog now on screen, replaced on every setRoomListVisible call.
     */
    private var roomList: AlertDialog? = null
    /**
     * Set from outside and passed to join callbacks; isCountdownRunning reads its seconds.
     */
    private var countdownTime = MeetingTime(0)
    private var hostRoomId = ""
    /**
     * "" stands for the main meeting; the server's answer is compared with it on every refresh.
     */
    private var currentRoomId = ""
    /**
     * The last started flag seen, so state listeners hear only real flips.
     */
    private var started = false

    private val meetingId get() = meetingService.meetingId
    private val userId get() = meetingService.localUser?.userId ?: ""

    /**
     * Registers for pushes first, then reads the current state once, so listeners learn the state
     * that held before any push; only then is it marked ready.
     */
    fun subscribe() {
        MeetingServer.subscribeBreakoutRooms(meetingId, this)
        onBreakoutRoomsChanged()
        ready = true
    }

    fun unsubscribe() = MeetingServer.unsubscribeBreakoutRooms(meetingId, this)

    /**
     * Example: the cache holds "" and the server now says "r1". Switch listeners get
     * onRoomSwitchStart("", "r1"), the id becomes "r1" and the status becomes JOINED, then they
     * get onRoomSwitched("", "r1"). A null answer counts as "" and gives LEAVED. The room is
     * handled before the started flag.
     */
    override fun onBreakoutRoomsChanged() {
        val roomId = MeetingServer.getBreakoutRoomOf(meetingId, userId) ?: ""
        if (roomId != currentRoomId) {
            // Saved because currentRoomId is overwritten before the second notification.
            val origin = currentRoomId
            switchListeners.forEach { it.onRoomSwitchStart(origin, roomId) }
            currentRoomId = roomId
            statusLiveData.value = if (roomId.isEmpty()) IBreakoutRoomControl.Status.LEAVED else IBreakoutRoomControl.Status.JOINED
            switchListeners.forEach { it.onRoomSwitched(origin, roomId) }
        }
        // State listeners get the new flag together with the local user's host or co-host role at
        // that moment.
        val nowStarted = MeetingServer.isBreakoutStarted(meetingId)
        if (nowStarted != started) {
            started = nowStarted
            stateListeners.forEach { it.onBreakoutRoomStateChanged(started, isHostOrCoHost()) }
        }
    }

    override fun isReady(): Boolean = ready

    /**
     * Any open list is dismissed first, so two never stack. With show false, or with no
     * main-screen activity, the field ends up null.
     */
    override fun setRoomListVisible(show: Boolean) {
        roomList?.dismiss()
        roomList = meetingService.getMeeting().rootControl.getShowAsInMainScreen()?.getActivity()?.takeIf { show }?.let { roomListDialog(it) }
    }

    override fun isRoomListShowing(): Boolean = roomList?.isShowing == true

    /**
     * The rooms, each with its topic and status. Before the rooms start a host sets their count and
     * starts them; then each user joins the room they are assigned to, and leaves it.
     */
    private fun roomListDialog(activity: Activity): AlertDialog {
        // Each row shows the room's topic with an on-the-call label for ON_THE_CALL; any other
        // status gets the idle label.
        val rooms = getBreakoutRoomList().map {
            activity.getString(R.string.vc_breakout_room_row, it.topic, activity.getString(
                if (it.status == VCBreakoutRoomInfo.Status.ON_THE_CALL) R.string.vc_breakout_on_the_call else R.string.vc_breakout_idle))
        }
        // The rows have no click listener, so only the buttons act.
        val builder = AlertDialog.Builder(activity).setTitle(R.string.vc_more_breakout_rooms).setItems(rooms.toTypedArray(), null)
        // Reopens the list, which reads the server's list again, so the dialog shows the state
        // after the action.
        val again = { setRoomListVisible(true) }
        // A host or co-host gets count and start before the rooms start; after that, or for other
        // users, the button leaves or joins depending on where the user is.
        if (isHostOrCoHost() && !started) {
            // Prefilled with the current count. Empty text gives null from toIntOrNull, so no
            // count is sent, but the list still reopens.
            val count = EditText(activity).apply { inputType = InputType.TYPE_CLASS_NUMBER; setText(getRoomCount().toString()) }
            builder.setView(count)
                .setNeutralButton(R.string.vc_breakout_set_count) { _, _ -> count.text.toString().toIntOrNull()?.let { setRoomCount(it) }; again() }
                .setPositiveButton(R.string.vc_breakout_start) { _, _ -> startBreakoutRoom(); again() }
        } else if (isInBreakoutRoom()) {
            builder.setPositiveButton(R.string.vc_breakout_leave) { _, _ -> leaveBreakoutRoom(); again() }
        } else {
            // A successful join reopens the list. A failure or a cancel, meaning no room is
            // assigned, shows the no-room toast instead.
            builder.setPositiveButton(R.string.vc_breakout_join) { _, _ ->
                joinBreakoutRoom(object : IBreakoutRoomControl.BreakoutRoomJoinCallback {
                    override fun onJoined(status: VCBreakoutRoomInfo.Status, timeData: MeetingTime) = again()
                    override fun onFailed() = showToast(activity.getString(R.string.vc_breakout_no_room))
                    override fun onCancelled() = onFailed()
                })
            }
        }
        return builder.show()
    }

    override fun hideRoomList() = setRoomListVisible(false)

    override fun showRoomList(source: String, mobileLandscape: Boolean?) = setRoomListVisible(true)

    override fun getStatusLiveData(): MutableLiveData<*> = statusLiveData

    /**
     * A null value counts as UNKNOWN.
     */
    override fun getCurrentStatus(): IBreakoutRoomControl.Status = statusLiveData.value ?: IBreakoutRoomControl.Status.UNKNOWN

    override fun isLeaving(): Boolean = getCurrentStatus() == IBreakoutRoomControl.Status.LEAVING

    /** "" in the main meeting. */
    override fun getCurrentRoomId(): String = currentRoomId

    override fun getCurrentRoomInfo(): VCBreakoutRoomInfo =
        getBreakoutRoomList().firstOrNull { it.breakoutRoomId == currentRoomId }
            ?: VCBreakoutRoomInfo("", meetingService.meetingTopic, VCBreakoutRoomInfo.Status.ON_THE_CALL)

    /** The participants in the local user's room. */
    override fun getParticipants(): List<Participant> =
        meetingService.participants.filter { (MeetingServer.getBreakoutRoomOf(meetingId, it.user.userId) ?: "") == currentRoomId }

    /** Whether the local user is in a breakout room, whose info chat reads then. */
    val isActive: Boolean
        get() = isInBreakoutRoom()

    /**
     * Null whenever the user is in the main meeting.
     */
    val breakoutRoomInfo: VCBreakoutRoomInfo?
        get() = if (isInBreakoutRoom()) getCurrentRoomInfo() else null

    /**
     * getParticipants asks the server once for each participant's room, so this costs one lookup
     * per participant.
     */
    val participantCount: Int
        get() = getParticipants().size

    // The top bar's breakout-room state.
    fun breakoutRoomInfo(): VCBreakoutRoomInfo? = breakoutRoomInfo

    /** The meeting server runs breakout rooms without a pause. */
    fun isBreakoutRoomPaused(): Boolean = false

    /** The user is on the way into or out of a room. */
    fun isBreakoutRoomBusy(): Boolean = getCurrentStatus().let { it == IBreakoutRoomControl.Status.JOINING || it == IBreakoutRoomControl.Status.LEAVING }

    /** The meeting has breakout rooms. */
    fun isBreakoutRoomEnabled(): Boolean = getRoomCount() > 0

    /**
     * A failed result shows the server's message if it has one. Either way the state is read
     * again.
     */
    override fun handleManageResult(result: VCManageResult) {
        if (!result.success) {
            result.message?.let { showToast(it) }
        }
        onBreakoutRoomsChanged()
    }

    /**
     * Notices for other meetings are ignored.
     */
    override fun handleManageNotify(notify: VCManageNotify) {
        if (notify.meetingId == meetingId) {
            onBreakoutRoomsChanged()
        }
    }

    /**
     * started changes only when a later refresh reads it from the server, not here.
     */
    override fun startBreakoutRoom() {
        MeetingServer.startBreakoutRooms(meetingId, userId)
    }

    override fun getBreakoutRoomStatus(): VCBreakoutRoomInfo.Status = getCurrentRoomInfo().status

    /** Rooms can be assigned by a host or co-host before they open. */
    override fun isAssignmentEnabled(): Boolean = isHostOrCoHost() && !started

    /**
     * The count is the size of the server's list, so isBreakoutRoomEnabled is true only when that
     * list is not empty.
     */
    override fun getRoomCount(): Int = getBreakoutRoomList().size

    /**
     * num is sent as given, with no range check here.
     */
    override fun setRoomCount(num: Int) {
        MeetingServer.setBreakoutRoomCount(meetingId, userId, num)
    }

    override fun isInBreakoutRoom(): Boolean = currentRoomId.isNotEmpty()

    /** The rooms have started and the local user, assigned a room, is not in it yet. */
    fun canJoin(): Boolean = started && !isInBreakoutRoom() && MeetingServer.getAssignedBreakoutRoom(meetingId, userId) != null

    override fun setCountdownTime(timeData: MeetingTime) {
        countdownTime = timeData
    }

    override fun getCountdownTime(): MeetingTime = countdownTime

    override fun isBreakoutRoomStarted(): Boolean = started

    override fun updateHostRoomId(hostRoomId: String) {
        this.hostRoomId = hostRoomId
    }

    /**
     * Adding the same listener twice makes it run twice, and one remove drops only one copy; the
     * same holds for the other listener lists.
     */
    override fun addStateListener(listener: IBreakoutRoomControl.BreakoutRoomStateListener) {
        stateListeners.add(listener)
    }

    override fun removeStateListener(listener: IBreakoutRoomControl.BreakoutRoomStateListener) {
        stateListeners.remove(listener)
    }

    /**
     * Uses the application context, so it works without an activity.
     */
    override fun showToast(content: String) {
        Toast.makeText(LarkContext.getApplication(), content, Toast.LENGTH_SHORT).show()
    }

    override fun showNotice(content: String) = showToast(content)

    /**
     * Every call asks the server again; nothing is cached here.
     */
    override fun getBreakoutRoomList(): List<VCBreakoutRoomInfo> = MeetingServer.getBreakoutRooms(meetingId)

    /**
     * False when there is no local participant.
     */
    override fun isHostOrCoHost(): Boolean = meetingService.localParticipant?.isHostOrCoHost == true

    override fun addSwitchListener(listener: IBreakoutRoomControl.BreakoutRoomSwitchListener) {
        switchListeners.add(listener)
    }

    override fun removeSwitchListener(listener: IBreakoutRoomControl.BreakoutRoomSwitchListener) {
        switchListeners.remove(listener)
    }

    override fun addAssignListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        assignListeners.add(listener)
    }

    override fun removeAssignListener(listener: IBreakoutRoomControl.BreakoutRoomAssignListener) {
        assignListeners.remove(listener)
    }

    /**
     * Without an assigned room this only calls onCancelled and leaves the status alone. After a
     * successful join the status stays JOINING until a refresh sees the room id change and sets
     * JOINED. A refused join sets LEAVED before onFailed.
     */
    override fun joinBreakoutRoom(callback: IBreakoutRoomControl.BreakoutRoomJoinCallback) {
        if (MeetingServer.getAssignedBreakoutRoom(meetingId, userId) == null) {
            callback.onCancelled()
            return
        }
        statusLiveData.value = IBreakoutRoomControl.Status.JOINING
        if (MeetingServer.joinBreakoutRoom(meetingId, userId)) {
            callback.onJoined(getBreakoutRoomStatus(), countdownTime)
        } else {
            statusLiveData.value = IBreakoutRoomControl.Status.LEAVED
            callback.onFailed()
        }
    }

    /**
     * Does nothing in the main meeting. LEAVING holds until a refresh finds the room id changed.
     */
    override fun leaveBreakoutRoom() {
        if (isInBreakoutRoom()) {
            statusLiveData.value = IBreakoutRoomControl.Status.LEAVING
            MeetingServer.leaveBreakoutRoom(meetingId, userId)
        }
    }

    /**
     * False before the rooms start or once the countdown reaches 0 seconds.
     */
    override fun isCountdownRunning(): Boolean = started && countdownTime.seconds > 0

    override fun showAssignDialog(mobileLandscape: Boolean?) = setRoomListVisible(true)

    fun isHost(): Boolean = meetingService.isHost
}
