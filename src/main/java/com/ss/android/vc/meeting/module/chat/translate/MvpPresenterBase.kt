package com.ss.android.vc.meeting.module.chat.translate

import com.ss.android.vc.statistics.event.MeetingEventRepo

/** What a translation settings page reports its choices to. */
open class MvpPresenterBase(val eventRepo: MeetingEventRepo?)
