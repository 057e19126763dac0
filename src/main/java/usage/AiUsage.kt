package usage

/** The same AI usage that the assistant's views name under aiusage. */
typealias AiUsage = aiusage.AiUsage
