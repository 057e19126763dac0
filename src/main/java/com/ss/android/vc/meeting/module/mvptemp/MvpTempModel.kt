package com.ss.android.vc.meeting.module.mvptemp

import presenter.PresenterModel

/** The meeting's state as the meeting screen's presenters read it. */
interface MvpTempModel : PresenterModel {
    fun isTranscribing(): Boolean

    fun isRecording(): Boolean
}
