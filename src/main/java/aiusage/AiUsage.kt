package aiusage

/** How much of the AI quota the meeting has used. */
interface AiUsage
