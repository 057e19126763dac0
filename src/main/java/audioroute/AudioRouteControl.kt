package audioroute

/** The state of the audio route (speaker, earpiece, headset) the audio module sets. */
class AudioRouteControl {
    var active = false
    var enabled = false

    /** The meeting is a webinar: it is laid out, and runs, as one. */
    var isWebinarLayout = false
    var isWebinarMode = false
    /** The meeting streams live. */
    var isLiveMode = false

    /** The meeting whose speaker the route reports; the meeting screen hands it over. */
    var meetingService: com.ss.android.vc.meeting.module.mvptemp.MeetingService? = null

    fun isAudioRouteEnabled(): Boolean? = enabled

    /** Whether the audio goes out of the speaker; null while no meeting is handed over. */
    fun isSpeakerOn(): Boolean? = meetingService?.isSpeakerOn()

    fun isActive(): Boolean = active

    fun isEnabled(): Boolean = enabled

    /** The meeting's audio reaches the user: its route is active. */
    fun isAudioConnected(): Boolean = active
}
