/*
 * Reapplies the gallery's current orientation whenever its vertical bounds change, but ignores
 * layout passes made while a transition is running.
 */
package com.ss.android.vc.meeting.module.gallery

import android.view.View

internal class GalleryLayoutChangeListener(private val galleryView: GalleryViewImpl) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (galleryView.isInTransition) {
            return
        }
        // Changes that affect only the width are ignored.
        if (top != oldTop || bottom != oldBottom) {
            GalleryViewImpl.applyOrientation(galleryView, galleryView.isLandscape)
        }
    }
}
