/*
 * Runs the reverse frame of CollapseAnimatorListener. The top margin goes from minus the top bar
 * height at rate 0 to zero at rate 1. Meanwhile the header fades out and the bottom container
 * fades in, and GalleryViewImpl then refreshes the top layout.
 */
package com.ss.android.vc.meeting.module.gallery

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.ss.android.vc.common.utils.ResourceUtils

internal class ExpandAnimatorListener(private val marginParams: ViewGroup.MarginLayoutParams,
                                      private val galleryView: GalleryViewImpl,
                                      private val layoutParams: ViewGroup.LayoutParams?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val rate = animator.animatedValue as Float
        // With a 100 px top bar, rate 0.25 gives a margin of -75.
        marginParams.topMargin = (-galleryView.getTopBarHeight() * (1 - rate)).toInt()
        galleryView.getTopContainer()?.layoutParams = marginParams
        galleryView.getHeaderLayout()?.alpha = 1 - rate
        galleryView.getBottomContainer()?.alpha = rate
        if (layoutParams != null) {
            layoutParams.height = ResourceUtils.dpToPx(26)
            galleryView.getHeaderLayout()?.layoutParams = layoutParams
        }
        GalleryViewImpl.refreshTopLayout(galleryView, marginParams)
    }
}
