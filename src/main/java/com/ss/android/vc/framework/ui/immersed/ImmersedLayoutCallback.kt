package com.ss.android.vc.framework.ui.immersed

/** Told when the meeting screen leaves or enters immersed layout; either may be left as is. */
interface ImmersedLayoutCallback {
    fun onLayoutNonImmersed() {}

    fun onLayoutImmersed(composer: ImmersedComposer?) {}
}
