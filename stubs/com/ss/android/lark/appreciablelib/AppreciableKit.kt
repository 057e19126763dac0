// Stand-in for the performance-monitoring SDK: keeps the started events and the reported errors in
// memory instead of sending them.
package com.ss.android.lark.appreciablelib

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

enum class Biz { Messenger }

enum class Scene { Chat }

enum class Event { image_load_real_failed }

enum class ErrorType { Unknown }

enum class ErrorLevel { Fatal }

class ErrorParams(
    val biz: Biz, val scene: Scene, val event: Event, val errorType: ErrorType, val errorLevel: ErrorLevel,
    val errorCode: Int, val errorStatus: Int?, val page: String?, val errorMessage: String?, val isNeedNet: Boolean,
    val metric: Map<String, Any>?, val extra: Map<String, Any>?, val category: Map<String, Any>?
)

class AppreciableKit private constructor() {
    private val tokens = AtomicInteger()
    val startedEvents = CopyOnWriteArrayList<String>()
    val reportedErrors = CopyOnWriteArrayList<ErrorParams>()

    fun start(biz: Biz, scene: Scene, event: Event, page: String, isNeedNet: Boolean): String {
        val token = "$biz/$scene/$event/$page#${tokens.incrementAndGet()}"
        startedEvents.add(token)
        return token
    }

    fun error(params: ErrorParams) {
        reportedErrors.add(params)
    }

    companion object {
        private val INSTANCE = AppreciableKit()

        @JvmStatic
        fun getInstance(): AppreciableKit = INSTANCE
    }
}
