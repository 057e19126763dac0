package timedata

/** The chosen slot, seconds, in a time zone. */
class TimeDataSource(val startTime: Long, val endTime: Long, val timeZoneId: String)
