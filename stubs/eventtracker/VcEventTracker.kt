// Stand-in for the analytics SDK's event tracker: keeps the tracked events in memory, in the order
// they were sent, as the SDK's upload queue would.
package eventtracker

import com.ss.android.vc.entity.VideoChat
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

object VcEventTracker {
    class Event(val name: String, val params: JSONObject, val meetingId: String?)

    private val queue = CopyOnWriteArrayList<Event>()

    @JvmStatic
    fun trackEvent(name: String, params: JSONObject, videoChat: VideoChat?) {
        queue.add(Event(name, params, videoChat?.id))
    }

    /** The events not yet uploaded. */
    @JvmStatic
    fun pendingEvents(): List<Event> = queue.toList()
}
