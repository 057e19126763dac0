/*
 * Declares what a reaction entry view offers: its view, and showing, hiding or switching the entry
 * on and off.
 */
package com.ss.android.vc.meeting.module.reaction

import android.view.View
import com.ss.android.vc.mvpBase.MvpActionView

interface ReactionEntryView : MvpActionView {
    fun getReactionView(): View?
    fun showEntry()
    fun setEntryOn(isOn: Boolean)
    fun hideEntry()
}
