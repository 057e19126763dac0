/*
 * Dialog contract with toggle and refresh, which LocalShareContentDialog passes to its presenter.
 */
package com.ss.android.vc.meeting.module.sharebox

import dialogs.DialogView

interface ShareBoxView : DialogView {
    fun setSharingEnabled(enable: Boolean)
    fun refresh()
}
