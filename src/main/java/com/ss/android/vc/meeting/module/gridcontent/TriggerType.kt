package com.ss.android.vc.meeting.module.gridcontent

/** What changed the grid's participants. */
enum class TriggerType { PARTICIPANT_CHANGED, ACTIVE_SPEAKER }
