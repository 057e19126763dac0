/*
 * Shows the webinar live top bar through the root view control, if that view control is
 * registered.
 */
package com.ss.android.vc.meeting.module.viewmode

import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.viewmode.webinarlive.topbar.WebinarLiveTopBarViewControl

/** The meeting page's chrome over the content. */
class PageControl(private val rootViewControl: VCRootViewControl) {
    fun onShowTopBar() {
        rootViewControl.findViewControl(WebinarLiveTopBarViewControl::class.java)?.setTopBarVisible(true)
    }
}
