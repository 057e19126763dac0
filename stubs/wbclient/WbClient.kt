// Stand-in for the whiteboard engine's client: keeps, for each meeting, the whiteboard shared in it.
package wbclient

import com.ss.android.vc.entity.whiteboard.WhiteboardInfo

class WbClient(private val meetingId: String) {
    fun getSharedBoard(): WhiteboardInfo? = boards[meetingId]

    fun share(info: WhiteboardInfo) {
        boards[meetingId] = info
    }

    fun stopSharing() {
        boards.remove(meetingId)
    }

    companion object {
        private val boards = java.util.concurrent.ConcurrentHashMap<String, WhiteboardInfo>()
    }
}
