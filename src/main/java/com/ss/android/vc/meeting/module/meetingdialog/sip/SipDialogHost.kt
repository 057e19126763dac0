package com.ss.android.vc.meeting.module.meetingdialog.sip

/** What opens the SIP dialog. */
interface SipDialogHost
