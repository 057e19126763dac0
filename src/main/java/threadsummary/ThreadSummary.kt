package threadsummary

/** What a thread holds in short: its reply count and its last reply's text. */
class ThreadSummary(val threadId: String, val replyCount: Int, val lastReply: String?)
