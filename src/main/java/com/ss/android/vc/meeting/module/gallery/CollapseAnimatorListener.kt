/*
 * Applies one frame of an animation in which the top container slides up by the top bar height as
 * the fraction rises. During the same frame the header fades in and the bottom container fades
 * out. The margin params are mutated in place and reassigned so the layout is redone.
 * GalleryViewImpl then refreshes the top layout with the same params.
 */
package com.ss.android.vc.meeting.module.gallery

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.ss.android.vc.common.utils.ResourceUtils

internal class CollapseAnimatorListener(private val marginParams: ViewGroup.MarginLayoutParams,
                                        private val galleryView: GalleryViewImpl,
                                        private val layoutParams: ViewGroup.LayoutParams?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // The animator must produce Float values. For example, rate 0.5 with a 100 px top bar
        // gives a margin of -50.
        val rate = animator.animatedValue as Float
        marginParams.topMargin = -(galleryView.getTopBarHeight() * rate).toInt()
        galleryView.getTopContainer()?.layoutParams = marginParams
        // The header height is pinned to 26 dp on each frame, but only when params were supplied.
        if (layoutParams != null) {
            layoutParams.height = ResourceUtils.dpToPx(26)
            galleryView.getHeaderLayout()?.layoutParams = layoutParams
        }
        // The header fades back in while the bottom fades out, restoring what expand hid.
        galleryView.getHeaderLayout()?.alpha = rate
        galleryView.getBottomContainer()?.alpha = (1 - rate)
        GalleryViewImpl.refreshTopLayout(galleryView, marginParams)
    }
}
