/*
 * Joins BaseView and MvpActionView and adds an overlay on/off notification.
 */
package com.ss.android.vc.meeting.module.gallery

import base.BaseView
import com.ss.android.vc.mvpBase.MvpActionView

interface GalleryBaseView : BaseView, MvpActionView {
    fun onOverlayChanged(isOn: Boolean)
}
