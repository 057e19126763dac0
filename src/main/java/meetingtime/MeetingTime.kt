package meetingtime

/** How long the meeting has run, in milliseconds, as the bar shows it. */
class MeetingTime(val durationMillis: Long) {
    override fun toString(): String {
        val seconds = durationMillis / 1000
        return if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        else String.format("%02d:%02d", seconds / 60, seconds % 60)
    }
}
