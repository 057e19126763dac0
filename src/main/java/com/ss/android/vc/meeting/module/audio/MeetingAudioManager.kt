/*
 * Wraps the system AudioManager to read the meeting's current audio route, list the routes it can
 * switch to and switch between them. Each read asks the system afresh, so no route state is kept
 * here. getInstance builds a new wrapper over the application's audio service on each call.
 */
package com.ss.android.vc.meeting.module.audio

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import com.ss.android.lark.utils.LarkContext
import com.ss.android.vc.entity.AudioDevice

/** The device's audio routes, as the meeting uses them. */
class MeetingAudioManager private constructor(private val audioManager: AudioManager) {
    val type: AudioType
        get() = when {
            // Checked in a fixed order: Bluetooth SCO, then speakerphone, then wired headset, else
            // earpiece; with SCO and speakerphone both on, the result is Bluetooth.
            audioManager.isBluetoothScoOn -> AudioType.Bluetooth
            audioManager.isSpeakerphoneOn -> AudioType.Speaker
            audioManager.isWiredHeadsetOn -> AudioType.HeadPhone
            else -> AudioType.Earpiece
        }

    /** Speaker always; the earpiece, or the wired headset in its place; Bluetooth when one is connected. */
    fun getAvailableDevices(): List<AudioDevice> = listOfNotNull(
        AudioDevice.SPEAKER,
        if (audioManager.isWiredHeadsetOn) AudioDevice.HEADSET else AudioDevice.EARPIECE,
        if (audioManager.isBluetoothScoAvailableOffCall && isBluetoothConnected()) AudioDevice.BLUETOOTH else null
    )

    /**
     * On API 23 and up this looks for an SCO output among the outputs; below that it falls back to
     * the A2DP flag.
     */
    private fun isBluetoothConnected(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
        else audioManager.isBluetoothA2dpOn

    fun switchAudio(device: AudioDevice) {
        // Communication mode is set before the SCO and speakerphone flags change.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        val bluetooth = device == AudioDevice.BLUETOOTH
        if (bluetooth) audioManager.startBluetoothSco() else audioManager.stopBluetoothSco()
        // The SCO start or stop and the SCO flag always match the chosen device; for the headset
        // or the earpiece, SCO and speakerphone both end up off.
        audioManager.isBluetoothScoOn = bluetooth
        audioManager.isSpeakerphoneOn = device == AudioDevice.SPEAKER
    }

    companion object {
        /**
         * Lets Java callers write MeetingAudioManager.getInstance() without going through
         * Companion.
         */
        @JvmStatic
        fun getInstance(): MeetingAudioManager =
            MeetingAudioManager(LarkContext.getApplication().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    }
}
