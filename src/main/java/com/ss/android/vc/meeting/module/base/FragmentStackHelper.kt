package com.ss.android.vc.meeting.module.base

import androidx.fragment.app.FragmentManager

/** Back on a content screen's fragment stack. */
object FragmentStackHelper {
    /**
     * Gives the back press to the fragment shown on top; one that does not take it is popped off
     * the back stack. Returns whether either happened.
     */
    fun popFragment(fragmentManager: FragmentManager): Boolean {
        val top = fragmentManager.fragments.lastOrNull { it.isAdded && !it.isHidden }
        if ((top as? FragmentInterface)?.onBackPressed() == true) {
            return true
        }
        return fragmentManager.popBackStackImmediate()
    }
}
