package com.ss.android.vc.meeting.module.mvptemp

/** The meeting's state as the meeting screen's presenters read it. */
interface MvpTempModel
