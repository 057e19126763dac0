package com.ss.android.vc.common.utils

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    /** Moves [view] into [parent], out of any parent it had. */
    @JvmStatic
    fun addToParent(view: View?, parent: ViewGroup) {
        view ?: return
        if (view.parent === parent) return
        removeFromParent(view)
        parent.addView(view)
    }

    @JvmStatic
    fun removeFromParent(view: View?) {
        (view?.parent as? ViewGroup)?.removeView(view)
    }
}
