package com.ss.android.vc.meeting.module.audio

/** The last audio device warning the media engine gave. */
class AudioDeviceControl {
    var deviceType = 0
        private set
    var deviceId: String? = null
        private set
    var warningCode = 0
        private set

    fun onAudioDeviceWarning(deviceType: Int, deviceId: String?, code: Int) {
        this.deviceType = deviceType
        this.deviceId = deviceId
        warningCode = code
    }
}
