package immersive

import com.ss.android.vc.framework.ui.immersed.ImmersedComposer

/** Told when the meeting screen enters or leaves immersed layout. */
interface ImmersedLayoutCallback {
    fun onLayoutImmersed(immersedComposer: ImmersedComposer)

    fun onLayoutNonImmersed()
}
