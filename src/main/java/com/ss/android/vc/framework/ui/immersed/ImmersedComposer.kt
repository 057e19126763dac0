package com.ss.android.vc.framework.ui.immersed

/** What an immersed (bars hidden) layout hands to the content it lays out: whether it is immersed. */
class ImmersedComposer(val isImmersed: Boolean)
