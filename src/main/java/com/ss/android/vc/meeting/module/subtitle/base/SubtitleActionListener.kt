/*
 * Callbacks a subtitle row uses to report clicks, document links and speaker changes, and to ask
 * whether selection is enabled.
 */
package com.ss.android.vc.meeting.module.subtitle.base

import android.view.View

interface SubtitleActionListener {
    fun isSelectionEnabled(): Boolean
    fun onModelClick(view: View, model: SubtitleModel)
    fun onSsdSpeakerChanged(view: View, isSsd: Boolean)
    fun onDocLinkClick(v: View, url: String)
}
