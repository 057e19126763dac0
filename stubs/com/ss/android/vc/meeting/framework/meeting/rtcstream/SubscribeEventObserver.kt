// Stand-in for the RTC media engine's subscription observer: told when a stream is subscribed or
// unsubscribed, keyed by the participant's RTC join id.
package com.ss.android.vc.meeting.framework.meeting.rtcstream

interface SubscribeEventObserver {
    fun onSubscribed(rtcJoinId: String) {}

    fun onUnsubscribed(rtcJoinId: String) {}
}
