package com.ss.android.vc.meeting.module.sketch

/** Told when the sketch over the shared content has loaded. */
interface ISketchLoadListener
