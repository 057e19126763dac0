package com.ss.android.vc.meeting.module.bottombar.pad

/** A bar that the pad layout hosts. */
interface PadDelegateHost
