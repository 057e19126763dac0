package com.ss.android.vc.framework.ui.immersed

/** The room the bars take above and below the content, in pixels. */
data class ImmersedHeight(val top: Int, val bottom: Int)
