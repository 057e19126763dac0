package presenter

import android.content.res.Configuration
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.multi.whiteboard.BreakoutRoomWhiteboardHelper
import com.ss.android.vc.meeting.module.multi.whiteboard.WhiteboardContract
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.meeting.utils.ParticipantUtil
import wbclient.WbClient

/**
 * The meeting's whiteboard (in a breakout room, the room's): whether one is shared, its info and
 * the local view mode, read from the whiteboard engine's client.
 */
class WhiteboardPresenter(private val meetingService: MeetingService) : WhiteboardContract {
    private val breakoutRoom = BreakoutRoomWhiteboardHelper(meetingService.getMeeting().rootControl)

    /** The board of the breakout room the user is in, else the meeting's. */
    val wbClient: WbClient
        get() = WbClient(meetingService.getMeeting().rootControl.getBreakoutRoomControl()?.getCurrentRoomId()?.takeIf { breakoutRoom.isBreakoutRoomOpen() == true }
            ?: meetingService.getMeetingId())
    private var viewMode = false
    private var dismissed = false

    override fun getWhiteboardInfo(): WhiteboardInfo? = wbClient.getSharedBoard()

    override fun setWhiteboardInfo(whiteboardInfo: WhiteboardInfo?) {
        if (whiteboardInfo == null) wbClient.stopSharing() else wbClient.share(whiteboardInfo)
        dismissed = false
    }

    override fun isWbShared(): Boolean = getWhiteboardInfo() != null

    override fun isWhiteboardShown(): Boolean = isWbShared() && !dismissed

    override fun isWbLoaded(): Boolean = isWbShared()

    override fun isWbInitialized(): Boolean = true

    override fun setWhiteBoardViewMode(isViewMode: Boolean, fromFloatOrGrid: Boolean) {
        viewMode = isViewMode
    }

    override fun isViewModeActive(): Boolean = viewMode

    override fun onConfigurationChanged(newConfig: Configuration?) {}

    override fun resetWhiteboard() {
        viewMode = false
        dismissed = false
    }

    override fun dismissWhiteboard() {
        dismissed = true
    }

    /** Whether the local user is the one sharing the whiteboard. */
    fun isLocalSharer(): Boolean = ParticipantUtil.isSameUser(getWhiteboardInfo()?.sharer, meetingService.getLocalUser())
}
