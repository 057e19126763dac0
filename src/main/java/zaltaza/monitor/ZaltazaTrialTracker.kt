/*
 * Sends a try-create statistics event carrying the channel, with a null channel sent as an empty
 * string.
 */
package zaltaza.monitor

import app.bridge.JsonUtils.put
import com.ss.android.lark.statistics.Statistics
import org.json.JSONObject

class ZaltazaTrialTracker {
    companion object {
        @JvmStatic
        fun trackTryCreate(channel: String?) {
            Statistics.sendEvent(
                "lark_try_create_zaltaza",
                put(JSONObject(), "channel", channel ?: "")
            )
        }
    }
}
