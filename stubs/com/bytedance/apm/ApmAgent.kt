// Stand-in for the APM SDK's event monitor: events are kept in memory, newest last, instead of being uploaded.
package com.bytedance.apm

import org.json.JSONObject

object ApmAgent {
    class Event(val serviceName: String, val category: JSONObject?, val metric: JSONObject?, val extraLog: JSONObject?)

    private val events = mutableListOf<Event>()

    @JvmStatic
    @Synchronized
    fun monitorEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {
        events.add(Event(serviceName, category, metric, extraLog))
    }

    @JvmStatic
    @Synchronized
    fun sentEvents(): List<Event> = events.toList()
}
