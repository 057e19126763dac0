package com.ss.android.vc.meeting.module.multi.presenter

import com.ss.android.vc.entity.Participant

/** One tile of the participant grid: the participant it shows. */
class MeetingGridModel(val participant: Participant?)
