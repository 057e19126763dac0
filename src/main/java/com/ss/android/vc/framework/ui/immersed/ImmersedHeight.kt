package com.ss.android.vc.framework.ui.immersed

/** The heights the immersed meeting screen leaves to its bars. */
class ImmersedHeight(val top: Int, val bottom: Int)
