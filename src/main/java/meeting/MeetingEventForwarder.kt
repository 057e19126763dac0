/*
 * Implements MeetingEventListener by forwarding each meeting event or query to the matching
 * control, which it looks up from a MeetingRootControl on every call. Every control lookup uses a
 * safe call: a missing control turns an event into a no-op and a query into false or null.
 * Transcribe, count-down, live and record events also refresh the status bar after updating their
 * own control, so the bar reads the new state.
 */
package meeting

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.irtc.RtcAudioVolumeInfo
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.volumeIndicator.VolumeBean

class MeetingEventForwarder(
    private val rootControl: MeetingRootControl
) : MeetingEventListener {

    /**
     * Keeps only the meeting's rootControl. Controls are still looked up per call, so a control
     * that is created later is picked up.
     */
    constructor(meeting: Meeting) : this(meeting.rootControl)

    override fun onTranscribeStatus(data: InMeetingData.TranscribeStatusData?) {
        rootControl.getTranscribeStatusControl()?.setTranscribeState(data)
        // The refresh runs after the state is set so the status bar shows the new transcribe
        // state. Swapping the two lines would show the old state.
        rootControl.getStatusBarControl()?.refreshStatus()
    }

    override fun onAppUsageUpdate(appUsage: Double, totalUsage: Double) {
        rootControl.getAppUsageControl()?.onAppUsageUpdate(appUsage, totalUsage)
    }

    override fun onCellularEnhanceUpdate() {
        rootControl.getCellularEnhanceControl()?.onCellularEnhanceUpdate()
    }

    override fun onCountDownUpdate(data: InMeetingData.CountDownInfo?) {
        // Null count-down info skips the update, but the status bar is still refreshed.
        data?.let { rootControl.getCountDownControl()?.setCountDownInfo(it) }
        rootControl.getStatusBarControl()?.refreshStatus()
    }

    override fun isShareBoxOpen(): Boolean {
        // A missing share box control counts as closed.
        return rootControl.getShareBoxControl()?.isShareBoxOpen() ?: false
    }

    override fun isAudioEnabled(): Boolean {
        return rootControl.getVolumeControl()?.isAudioEnabled() ?: false
    }

    override fun setParticipantUnmuteAllowed(allowPartiUnMute: Boolean) {
        rootControl.getUnmuteControl()?.setParticipantUnmuteAllowed(allowPartiUnMute)
        val service = rootControl.getMeetingService()
        // Audio permission is granted when participants may unmute or the local participant is
        // host or co-host. A null local participant counts as neither. For example,
        // allowPartiUnMute false with a host local participant gives true, and false with a plain
        // participant gives false.
        rootControl.getImmersedView()?.updateAudioPermission(
            allowPartiUnMute || service.getLocalParticipant()?.isHostOrCoHost == true, service.isMicrophoneMuted(), false)
    }

    override fun isReactionEnabled(): Boolean {
        return rootControl.getReactionControl()?.isEnabled() ?: false
    }

    override fun getVolumeIndication(): VolumeBean? {
        return rootControl.getVolumeControl()?.getVolumeIndication()
    }

    override fun onAudioDeviceWarning(deviceType: Int, deviceId: String?, code: Int) {
        rootControl.getAudioDeviceControl()?.onAudioDeviceWarning(deviceType, deviceId, code)
    }

    override fun onHostHandsDownYou() {
        rootControl.getReactionControl()?.onHostHandsDownYou()
        // Host-side hands-down handling runs only when the audio route control exists and reports
        // both active and enabled. A null control fails either check and skips it. The reaction
        // control is notified first in every case.
        if (rootControl.getAudioRouteControl()?.isActive() == true && rootControl.getAudioRouteControl()?.isEnabled() == true) {
            val hostControl = rootControl.getHostControl()
            if (hostControl != null) {
                hostControl.handleHandsDown()
            }
        }
    }

    override fun onLiveMeeting(data: InMeetingData.LiveMeetingData?) {
        rootControl.getLiveControl()?.onLiveMeeting(data)
        rootControl.getStatusBarControl()?.refreshStatus()
    }

    override fun onLocalAudioVolumeIndication(rtcAudioVolumeInfo: RtcAudioVolumeInfo) {
        rootControl.getVolumeControl()?.onLocalAudioVolumeIndication(rtcAudioVolumeInfo)
    }

    override fun onRecordMeeting(data: InMeetingData.RecordMeetingData?) {
        // The record control is updated before both refreshes so the status bar and panel read the
        // new record status.
        rootControl.getRecordControl()?.updateRecordStatus(data)
        rootControl.getStatusBarControl()?.refreshStatus()
        rootControl.getPanelControl()?.refreshEntry() // the interpretation entry also shows while the meeting records
    }

    override fun onUnsafeParticipantLeave(participant: Participant?) {
        rootControl.getConditionalAccessControl()?.onUnsafeParticipantLeave(participant)
    }

    override fun onFocusVideo(data: InMeetingData.FocusVideoData?) {
        rootControl.getFocusVideoControl()?.onFocusVideo(data)
    }
}
