package com.ss.android.vc.framework.ui.immersed

/** How the immersed meeting screen lays its parts out. */
class ImmersedComposer
