package preemptitem

/** An end time (seconds) that the seized room can be held until. */
class TimeSlotItem(val endTime: Long, var isSelected: Boolean = false)
