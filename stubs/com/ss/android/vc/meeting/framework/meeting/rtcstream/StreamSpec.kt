// Stand-in for the RTC media engine's stream description: the scene a stream is subscribed for.
package com.ss.android.vc.meeting.framework.meeting.rtcstream

class StreamSpec {
    enum class Scene { UNKNOWN }
}
