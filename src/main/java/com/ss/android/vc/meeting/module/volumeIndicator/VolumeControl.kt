/*
 * Holds the last local volume the media engine reported, as a VolumeBean, and answers whether
 * audio is on from the meeting service's mute state.
 */
package com.ss.android.vc.meeting.module.volumeIndicator

import com.ss.android.vc.irtc.RtcAudioVolumeInfo
import com.ss.android.vc.meeting.module.mvptemp.MeetingService

/** The local speaker's volume as the media engine last reported it. */
class VolumeControl(private val meetingService: MeetingService) {
    /**
     * Null until the first report; each report replaces it.
     */
    private var volumeIndication: VolumeBean? = null

    fun isAudioEnabled(): Boolean = !meetingService.isMicrophoneMuted()

    fun getVolumeIndication(): VolumeBean? = volumeIndication

    fun onLocalAudioVolumeIndication(info: RtcAudioVolumeInfo) {
        volumeIndication = VolumeBean(info.userId, info.volume)
    }
}
