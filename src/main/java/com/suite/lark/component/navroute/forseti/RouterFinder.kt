package com.suite.lark.component.navroute.forseti

import android.content.Context
import android.content.ContextWrapper

/** A screen that moves between its pages. */
interface Router {
    /** Leaves the current page for the one before it, or the screen when it is the first. */
    fun back()
}

/** Finds the router of the screen a Context belongs to. */
object RouterFinder {
    @JvmStatic
    fun find(context: Context): Router? =
        context as? Router ?: (context as? ContextWrapper)?.baseContext?.let { find(it) }
}
