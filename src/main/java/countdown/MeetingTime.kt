package countdown

/** A span of meeting time, shown as minutes and seconds. */
data class MeetingTime(val seconds: Long) {
    val timeString: String
        get() = String.format("%02d:%02d", seconds / 60, seconds % 60)
}
