package aiusage

/** The meeting's AI assistant use: whether it listens, and whether a new summary is waiting. */
data class AiUsage(val isListening: Boolean, val hasNewSummary: Boolean = false)
