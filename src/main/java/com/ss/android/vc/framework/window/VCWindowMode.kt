package com.ss.android.vc.framework.window

/** How the meeting window is shown. */
enum class VCWindowMode { FULL, FLOATING }
