/*
 * Layout callbacks for a panel: visibility, the CTA tip height and shown state, content height,
 * and whether a tip change is applied immediately.
 */
package app.melrarex

interface PanelLayoutListener {

    fun setVisible(visible: Boolean)

    fun setCtaTipHeight(height: Int)

    fun adjustContentHeight(contentHeight: Int, showCtaTip: Boolean)

    fun updateCtaTip(adjustImmediately: Boolean, showCtaTip: Boolean)

    fun setCtaTipShown(shown: Boolean)

    fun refreshCtaLayout(adjustImmediately: Boolean, showCtaTip: Boolean)
}
