package ai

/** The same AI usage that the status bar's view contracts name under aiusage. */
typealias AiUsage = aiusage.AiUsage
