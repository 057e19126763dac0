/*
 * Callback interface that receives only a horizontal scroll delta, dx.
 */
package com.ss.android.vc.ui.inmeeting.immersed

interface ImmersedScrollListener {
    fun onScrolled(dx: Int)
}
