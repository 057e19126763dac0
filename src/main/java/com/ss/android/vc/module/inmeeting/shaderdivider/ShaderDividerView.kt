/*
 * Shows a small popup with one glyph below an anchor view and remembers whether that anchor was
 * immersed. Each show dismisses this instance's previous popup first, so it keeps at most one
 * open. A null anchor changes nothing.
 */
package com.ss.android.vc.module.inmeeting.shaderdivider

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

/** The divider over the meeting's content: it points at an anchor view with a popup. */
class ShaderDividerView {
    var popup: PopupWindow? = null
        private set
    var isImmersedAnchor = false
        private set

    fun showAnchor(anchor: View?, isImmersed: Boolean) {
        val view = anchor ?: return
        popup?.dismiss()
        popup = PopupWindow(TextView(view.context).apply { text = "\u25B2" }, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
            .also { it.showAsDropDown(view) }
        isImmersedAnchor = isImmersed
    }

    /**
     * Works exactly as showAnchor does.
     */
    fun showAnchorImmersed(anchor: View?, isImmersed: Boolean) = showAnchor(anchor, isImmersed)
}
