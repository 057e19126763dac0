package com.ss.android.vc.meeting.module.sketch

/** How the meeting's annotation (sketch) layer is shown. */
enum class SketchUiType { HIDDEN, SHOWN }
