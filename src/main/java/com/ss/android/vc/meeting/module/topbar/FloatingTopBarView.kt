package com.ss.android.vc.meeting.module.topbar

import android.app.Activity
import android.view.View

/**
 * The top bar floating over shared content, as the bottom bar's router reaches it. The phone
 * layout of this build has no floating top bar, so nothing registers one.
 */
interface FloatingTopBarView {
    fun showAboveAnchor(anchorView: View?)

    fun resetTopBar()

    fun hideTopBar()

    fun showAt(activity: Activity?, container: View?)
}
