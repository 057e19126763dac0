package com.ss.android.vc.framework.ui.immersed

<<<<<<< HEAD
/** What an immersed (bars hidden) layout hands to the content it lays out: whether it is immersed. */
class ImmersedComposer(val isImmersed: Boolean)
=======
/** How the immersed meeting screen lays its parts out. */
class ImmersedComposer
>>>>>>> main
