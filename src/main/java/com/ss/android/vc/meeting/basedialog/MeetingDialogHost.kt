package com.ss.android.vc.meeting.basedialog

/** A screen or bar that shows meeting dialogs. */
interface MeetingDialogHost
