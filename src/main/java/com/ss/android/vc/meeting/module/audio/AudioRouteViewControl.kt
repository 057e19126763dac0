/*
 * Shows a single-choice dialog of the routes MeetingAudioManager reports, with the current route
 * checked, and passes the picked AudioDevice to the Listener. The optional EventListener hears
 * when the dialog opens and which entry was tapped. The mute flag, set through switchMute or
 * updateMuteState, only picks the dialog's title, and it is read on the next show.
 */
package com.ss.android.vc.meeting.module.audio

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.entity.AudioDevice
import com.ss.android.vc.meeting.framework.meeting.ByteRtc
import meetingdata.MeetingSpecificData

/** The audio route picker: lists the devices the sound can go to and reports the one chosen. */
class AudioRouteViewControl(
    private val dependency: Dependency,
    private val audioManager: MeetingAudioManager,
    private val listener: Listener
) {
    /**
     * Of these methods only getRtcEngine is called here, by switchMute.
     */
    interface Dependency {
        fun getRtcEngine(): ByteRtc?
        fun getMeetingName(): String?
        fun getMeetingId(): String?
        fun getSessionId(): String?
        fun getBackgroundState(): MeetingSpecificData?
        fun isOnTheCall(): Boolean
        fun isAudioRouteSpeaker(): Boolean
        fun isSubtitleOn(): Boolean
        fun getPageSize(): Int?
    }

    interface Listener {
        fun onAudioDeviceSelected(device: AudioDevice)
    }

    /**
     * onShow runs after the dialog is shown; onClick gets the picked device's name before the
     * Listener hears of the pick.
     */
    interface EventListener {
        fun onShow()
        fun onClick(action: String)
    }

    private var eventListener: EventListener? = null
    /**
     * The dialog from the latest show; null before any show and after dismiss.
     */
    private var dialog: AlertDialog? = null
    private var muted = false

    fun setEventListener(listener: EventListener) {
        eventListener = listener
    }

    fun show(activity: Activity?) {
        // An invalid activity shows nothing and leaves the dialog field as it was.
        if (!ResourceUtils.isActivityValid(activity)) return
        val devices = audioManager.getAvailableDevices()
        // Labels keep the device list's order, so the index which in the click handler maps back
        // to devices[which].
        val labels = devices.map { activity!!.getString(labelOf(it)) }.toTypedArray()
        // The current route is matched by name; when it isn't in the list, for example Bluetooth
        // SCO on while Bluetooth is left out as not connected, the index is -1 and no item starts
        // checked.
        val current = devices.indexOfFirst { it.name == deviceOf(audioManager.type).name }
        dialog = AlertDialog.Builder(activity)
            .setTitle(if (muted) R.string.vc_audio_route_title_muted else R.string.vc_audio_route_title)
            .setSingleChoiceItems(labels, current) { d, which ->
                eventListener?.onClick(devices[which].name)
                // This class only reports the pick; switching the route is left to the listener.
                listener.onAudioDeviceSelected(devices[which])
                d.dismiss()
            }
            .show()
        eventListener?.onShow()
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    fun release() = dismiss()

    /** Mutes or unmutes the microphone through the media engine. */
    fun switchMute(autoMute: Boolean) {
        updateMuteState(autoMute)
        // The flag changes even when there is no engine, and then the microphone is left as it
        // was.
        dependency.getRtcEngine()?.setMicMuted(autoMute)
    }

    fun updateMuteState(isMuted: Boolean) {
        muted = isMuted
    }

    /**
     * A when expression over the enum with no else, so a new AudioType value fails to compile
     * until it is mapped here.
     */
    private fun deviceOf(type: AudioType): AudioDevice = when (type) {
        AudioType.Speaker -> AudioDevice.SPEAKER
        AudioType.HeadPhone -> AudioDevice.HEADSET
        AudioType.Bluetooth -> AudioDevice.BLUETOOTH
        AudioType.Earpiece -> AudioDevice.EARPIECE
    }

    private fun labelOf(device: AudioDevice): Int = when (device) {
        AudioDevice.SPEAKER -> R.string.vc_audio_speaker
        AudioDevice.EARPIECE -> R.string.vc_audio_earpiece
        AudioDevice.HEADSET -> R.string.vc_audio_headset
        AudioDevice.BLUETOOTH -> R.string.vc_audio_bluetooth
    }
}
