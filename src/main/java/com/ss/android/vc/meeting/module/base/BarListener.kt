package com.ss.android.vc.meeting.module.base

/** Takes the bar's events. */
interface BarListener
