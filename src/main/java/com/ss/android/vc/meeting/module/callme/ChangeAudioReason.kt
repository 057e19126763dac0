package com.ss.android.vc.meeting.module.callme

/** Marks an Int that says why an audio mode is sent: 0 the user picked a mode, 1 the user cancelled the phone call. */
annotation class ChangeAudioReason
