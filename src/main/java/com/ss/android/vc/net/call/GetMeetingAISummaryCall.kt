package com.ss.android.vc.net.call

/** The request for the meeting's AI summary; ActionType says what asked for it. */
class GetMeetingAISummaryCall {
    companion object {
        enum class ActionType { FETCH, REFRESH }
    }
}
