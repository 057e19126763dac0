package com.ss.android.vc.meeting.module.transcribe.content

/** The transcript's content panel on the meeting screen. */
interface TranscribeContentViewControl {
    fun showContent()

    fun openContent()
}
