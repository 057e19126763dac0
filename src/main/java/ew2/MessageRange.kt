package ew2

/** The positions of the messages the list holds. */
data class MessageRange(val start: Int, val end: Int)
