package com.ss.android.vc.framework.ui.immersed

/** A view that takes part in the immersed (bars hidden) mode. */
interface ImmersedHost
