/*
 * Handles clicks on the gallery layout as a single shared instance that only writes an
 * immersed-status log entry tagged as a blank operation.
 */
package com.ss.android.vc.meeting.module.gallery

import android.view.View
import com.ss.android.vc.framework.ui.immersed.ImmersedStatusHelper
import com.ss.android.vc.framework.ui.immersed.MeetingOperation

internal object GalleryClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ImmersedStatusHelper.log(MeetingOperation.Blank, GalleryViewImpl.getLogTag() + ",showGallery,galleryLayout,onClick")
    }
}
