package com.ss.android.vc.meeting.module.bottombar.pad

/** Gives the panels their place in the pad layout. */
interface PadProvider
