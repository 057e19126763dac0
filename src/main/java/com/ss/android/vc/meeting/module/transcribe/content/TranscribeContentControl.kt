package com.ss.android.vc.meeting.module.transcribe.content

/** The transcript's content: whether the user may see it and whether it shows. */
interface TranscribeContentControl {
    fun setPermission(hasTranscribePermission: Boolean)

    fun isShowing(): Boolean
}
