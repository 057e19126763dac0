package com.ss.android.lark.utils.statistics

import com.ss.android.lark.log.Log
import java.util.concurrent.ConcurrentHashMap

/** Times named steps: end logs the time since the matching start. */
object PerfLog {
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(name: String, extra: String) {
        starts["$name#$extra"] = System.currentTimeMillis()
    }

    @JvmStatic
    fun end(name: String, extra: String) {
        val start = starts.remove("$name#$extra") ?: return
        Log.i("PerfLog", "$name: ${System.currentTimeMillis() - start} ms")
    }
}
