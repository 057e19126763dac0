package com.ss.android.vc.meeting.module.multi.presenter

/** The meeting content's presenter, as its states are observed. */
interface MultiMeetingPresenter {
    enum class State { CREATED, DESTROYED }
}
