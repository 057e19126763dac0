/*
 * Tells whether an activity is in landscape; a null activity counts as not landscape.
 */
package com.ss.android.vc.common.utils

import android.app.Activity
import android.content.res.Configuration

object OrientationUtils {
    @JvmStatic
    fun isLandscape(activity: Activity?): Boolean =
        activity?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
}
