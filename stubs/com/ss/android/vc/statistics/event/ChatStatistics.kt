// Stand-in for the analytics SDK's chat statistics: keeps the chat session id and the ids reported.
package com.ss.android.vc.statistics.event

import java.util.UUID

object ChatStatistics {
    private var sessionId: String = UUID.randomUUID().toString()
    val reported = mutableListOf<String>()

    fun getSessionId(): String = sessionId

    fun setSessionId(id: String) {
        sessionId = id
    }

    fun reportSessionId(id: String) {
        reported.add(id)
    }
}
