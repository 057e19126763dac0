// Stand-in for the event tracker SDK's meeting tracker: keeps the events it is sent, in order, in memory.
package tracker

import org.json.JSONObject

class MeetingTracker {
    val sent = mutableListOf<Pair<String, JSONObject?>>()

    fun send(event: String, params: JSONObject?) {
        sent.add(event to params)
    }
}
