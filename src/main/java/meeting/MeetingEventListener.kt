/*
 * Declares the meeting event callbacks, most of which take nullable data, alongside synchronous
 * queries for share box, audio, reaction and volume state that the implementer must answer on the
 * spot.
 */
package meeting

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.irtc.RtcAudioVolumeInfo
import com.ss.android.vc.meeting.module.volumeIndicator.VolumeBean

interface MeetingEventListener {
    /**
     * deviceId may be null, while deviceType and code are plain integers passed on unchanged.
     */
    fun onAudioDeviceWarning(
        deviceType: Int,
        deviceId: String?,
        code: Int
    )

    fun onHostHandsDownYou()
    fun onLiveMeeting(data: InMeetingData.LiveMeetingData?)

    /**
     * 通知录制状态变更
     */
    fun onRecordMeeting(data: InMeetingData.RecordMeetingData?)

    fun onUnsafeParticipantLeave(participant: Participant?)

    fun onCountDownUpdate(data: InMeetingData.CountDownInfo?)

    /**
     * These answers return directly rather than by callback, and MeetingEventForwarder gives false
     * when the backing control is absent.
     */
    fun isShareBoxOpen(): Boolean

    fun isAudioEnabled(): Boolean

    /**
     * 设置参会人是否允许自己解麦
     */

    fun setParticipantUnmuteAllowed(allowPartiUnMute: Boolean)

    /**
     * app使用率更新
     */
    fun onAppUsageUpdate(appUsage: Double, totalUsage: Double)

    fun onFocusVideo(data: InMeetingData.FocusVideoData?)

    fun onTranscribeStatus(data: InMeetingData.TranscribeStatusData?)

    fun onCellularEnhanceUpdate()

    fun isReactionEnabled(): Boolean

    fun onLocalAudioVolumeIndication(rtcAudioVolumeInfo: RtcAudioVolumeInfo)

    fun getVolumeIndication(): VolumeBean?
}
