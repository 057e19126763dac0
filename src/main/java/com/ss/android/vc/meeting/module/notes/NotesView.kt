package com.ss.android.vc.meeting.module.notes

/** The meeting's shared notes. The notes module is not part of this build, so nothing registers one. */
interface NotesView {
    val isNotesEnabled: Boolean

    fun resetControls()
}
