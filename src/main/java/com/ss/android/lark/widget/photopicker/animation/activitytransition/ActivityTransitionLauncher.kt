package com.ss.android.lark.widget.photopicker.animation.activitytransition

/** Starts an image preview from the place of its thumbnail. */
object ActivityTransitionLauncher {
    /** Where the thumbnail is on screen. */
    class LocationInfo(val left: Int, val top: Int, val width: Int, val height: Int)
}
