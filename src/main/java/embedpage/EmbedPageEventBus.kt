package embedpage

import java.util.concurrent.CopyOnWriteArrayList

/** How far the embedded grid page has turned into view in a meeting: 0 the content, 1 the grid. */
data class EmbedPageProgressEvent(val meetingId: String, val rate: Float, val position: Int = 0)

/** Hands the embedded page's progress events to whoever subscribed. */
class EmbedPageEventBus {
    private val subscribers = CopyOnWriteArrayList<(EmbedPageProgressEvent) -> Unit>()

    fun subscribe(subscriber: (EmbedPageProgressEvent) -> Unit) {
        subscribers.add(subscriber)
    }

    fun unsubscribe(subscriber: (EmbedPageProgressEvent) -> Unit) {
        subscribers.remove(subscriber)
    }

    fun post(event: EmbedPageProgressEvent) {
        subscribers.forEach { it(event) }
    }

    companion object {
        @JvmStatic
        val instance = EmbedPageEventBus()
    }
}
