package com.ss.android.vc.common.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates layouts for the meeting's views. */
object LayoutInflateUtils {
    /** With [fillParent] the view without a parent is given match-parent layout params, as a page of a pager. */
    @JvmStatic
    fun inflate(context: Context, layoutRes: Int, parent: ViewGroup?, attachToRoot: Boolean, fillParent: Boolean): View {
        val view = LayoutInflater.from(context).inflate(layoutRes, parent, attachToRoot)
        if (fillParent && parent == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return view
    }
}
