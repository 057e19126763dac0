// Stand-in for the calendar performance tracker: keeps the open actions and their parameters in memory.
package com.ss.android.lark.calendar.impl.framework.hitpoint.performance

object PerformanceMonitor {
    private val started = HashMap<String, Long>()
    private val params = HashMap<String, MutableMap<String, String>>()

    @JvmStatic
    fun startAction(action: String) {
        started[action] = System.currentTimeMillis()
    }

    @JvmStatic
    fun addParam(action: String, key: String, value: String) {
        params.getOrPut(action) { HashMap() }[key] = value
    }

    @JvmStatic
    fun endAction(action: String) {
        started.remove(action)
        params.remove(action)
    }
}
