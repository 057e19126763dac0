package com.ss.android.vc.meeting.module.multi.presenter

/** The presenter of one page of the participant grid. */
interface PagePresenter
