/*
 * Keeps a list of listeners and calls each one's onMeetingChanged whenever notifyChanged runs.
 */
package meetingmodel

import java.util.concurrent.CopyOnWriteArrayList

/** Tells its listeners that the meeting changed. */
class MeetingChangeNotifier {
    /**
     * Copy-on-write lets listeners be added or removed during notifyChanged, which iterates its
     * starting snapshot.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    fun interface Listener {
        fun onMeetingChanged()
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun notifyChanged() = listeners.forEach { it.onMeetingChanged() }
}
