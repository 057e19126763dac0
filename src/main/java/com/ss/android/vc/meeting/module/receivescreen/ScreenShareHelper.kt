package com.ss.android.vc.meeting.module.receivescreen

/** Helps the shared screen's own sharer; the receiving side has none. */
interface ScreenShareHelper
