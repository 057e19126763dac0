/*
 * Offers two small checks on the meeting root control: whether the transcription license allows
 * transcribing, and passing a permission flag on to the transcription content control.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

class TranscribeStatusHelper(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {

    /**
     * This treats a missing license as available. Only a non-null license with isValid false
     * returns false: null gives true, valid gives true, invalid gives false.
     */
    fun isTranscribeAvailable(): Boolean {
        val license = rootControl.getTranscribeLicense()
        return !(license != null && !license.isValid)
    }

    fun setTranscribePermission(hasTranscribePermission: Boolean) {
        // Nothing happens when the root control has no transcription content control.
        rootControl.getTranscribeContentControl()?.setPermission(hasTranscribePermission)
    }
}
