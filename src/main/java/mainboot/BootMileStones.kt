package mainboot

import java.util.concurrent.CopyOnWriteArrayList

/** The main screen's boot milestones, told to the registered listeners. */
object BootMileStones {
    private val listeners = CopyOnWriteArrayList<BootMileStoneListener>()

    fun register(listener: BootMileStoneListener) = listeners.add(listener)

    fun unregister(listener: BootMileStoneListener) = listeners.remove(listener)

    fun count() = listeners.size

    fun onTabChanged(tabName: String) = listeners.forEach { it.onTabChanged(tabName) }
}
