package freebusy

/** Whose free/busy to fetch, over [startTime, endTime) in seconds. */
class FreeBusyParam(val chatterIds: List<String>, val startTime: Long, val endTime: Long)
