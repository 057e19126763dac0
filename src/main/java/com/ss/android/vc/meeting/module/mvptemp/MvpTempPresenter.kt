package com.ss.android.vc.meeting.module.mvptemp

/** A meeting module's presenter as the bars hand it on. */
interface MvpTempPresenter
