/*
 * Callback for a panel drag that carries the fraction before and after the drag and the panel
 * height.
 */
package app.melrarex

interface PanelFractionListener {
    fun onPanelFractionChanged(
        before: Float,
        after: Float,
        panelHeight: Int,
    )
}
