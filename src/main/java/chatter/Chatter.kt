package chatter

/** A user as chat and meeting lists show them. */
data class Chatter(val id: String, val name: String)
