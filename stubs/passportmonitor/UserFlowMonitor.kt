// Stand-in for the passport user-flow monitor (an analytics tracker): it writes each event to the log.
package passportmonitor

import android.util.Log

open class UserFlowMonitor {
    open fun onEvent(name: String, params: Map<String, Any?>) {
        Log.i("UserFlowMonitor", "$name $params")
    }
}
