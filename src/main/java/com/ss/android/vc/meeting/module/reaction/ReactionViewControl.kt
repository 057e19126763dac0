/*
 * Builds the reaction views inside a given container and drives them through plain calls.
 * Construction stacks the received list, a memory text line and a hidden emoji panel in one
 * vertical column. Panel buttons pass taps to the presenter. Received reactions and timed counts
 * are added as text views, which the reset methods clear. Keyboard, alpha and layout calls move or
 * fade the whole container, and resetLayout undoes them.
 */
package com.ss.android.vc.meeting.module.reaction

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.module.reaction.view.reaction.ReactionPosition
import reactionlistener.ReactionListener
import reactionmodel.ReactionItem
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The meeting's reactions on screen, in [container]: the panel of emoji to pick from (its picks
 * sent through the presenter) and the reactions received, oldest first.
 */
class ReactionViewControl(private val container: ViewGroup) {
    /**
     * While this is null, panel taps reach nothing, so it must be set before the panel is shown
     * for taps to send.
     */
    var presenter: ReactionPresenter? = null
    val panel = LinearLayout(container.context)
    val memoryView = TextView(container.context)
    /**
     * Vertical, so each reaction added later lands below the earlier ones, with the oldest at the
     * top.
     */
    val receivedView = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
    private val listeners = CopyOnWriteArraySet<ReactionListener>()
    private var anchor: View? = null
    /**
     * Set by the first panel opening; nothing in this class sets it back to false.
     */
    private var started = false
    private var floatMode = false

    init {
        val column = LinearLayout(container.context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(receivedView)
        column.addView(memoryView)
        column.addView(panel)
        container.addView(column)
        // The panel starts hidden; only setPanelVisible(true) and showReactionPanel make it
        // visible.
        panel.visibility = View.GONE
        refreshReactions()
    }

    fun getReactionKeys(): List<String> = container.resources.getStringArray(R.array.reaction_keys).toList()

    /** The panel's buttons, one an emoji key; a tap sends that reaction. */
    fun refreshReactions() {
        // Clearing first lets this run again without doubling the buttons.
        panel.removeAllViews()
        getReactionKeys().forEach { key ->
            panel.addView(TextView(container.context).apply {
                text = key
                // The true flag and the panel source string go to the presenter unchanged.
                setOnClickListener { presenter?.sendReaction(key, true, "panel") }
            })
        }
    }

    fun getReactionCount(): Int = receivedView.childCount

    fun bindReactionListener(listener: ReactionListener) {
        listeners.add(listener)
    }

    fun unbindReactionListener(listener: ReactionListener) {
        listeners.remove(listener)
    }

    fun attachPopupView(anchorView: View?) {
        anchor = anchorView
    }

    fun setMemoryText(memoryText: String?) {
        memoryView.text = memoryText
    }

    fun setPanelVisible(show: Boolean) {
        panel.visibility = if (show) View.VISIBLE else View.GONE
        if (show) onPanelOpened()
    }

    fun showReactionPanel() = setPanelVisible(true)

    fun hideReactionPanel() = setPanelVisible(false)

    fun dismissReactionPanel() = setPanelVisible(false)

    fun onPanelOpened() {
        started = true
    }

    fun isStarted(): Boolean = started

    /** A full-screen page keeps the reactions received but closes the panel. */
    fun setFullScreenMode(isFullScreenPage: Boolean) {
        if (isFullScreenPage) dismissReactionPanel()
    }

    fun setFloatModeEnabled(newFloatMode: Boolean) {
        floatMode = newFloatMode
    }

    fun addReactionItem(itemReaction: ReactionItem) {
        receivedView.addView(TextView(container.context).apply { text = itemReaction.reactionKey })
    }

    fun showReactionItemAt(position: ReactionPosition, reactionItem: ReactionItem) {
        addReactionItem(reactionItem)
        // Relies on addReactionItem appending at the end, so the last child is the item just
        // added. A position of (120, 40) shifts it 120 px right and 40 px down from its slot in
        // the column.
        receivedView.getChildAt(receivedView.childCount - 1).apply {
            translationX = position.x.toFloat()
            translationY = position.y.toFloat()
        }
    }

    /** The count shows at the position, for the period in milliseconds. */
    fun showReactionCount(position: ReactionPosition, countNum: Int, displayPeriod: Int) {
        val countView = TextView(container.context).apply {
            text = "\u00D7$countNum"
            translationX = position.x.toFloat()
            translationY = position.y.toFloat()
        }
        // Added to the container, not to receivedView, so resetReactionViews and getReactionCount
        // never see it.
        container.addView(countView)
        // With displayPeriod 1500 the count is removed after 1.5 seconds.
        container.postDelayed({ container.removeView(countView) }, displayPeriod.toLong())
    }

    fun resetReactionViews() = receivedView.removeAllViews()

    fun clearReactionCache() = resetReactionViews()

    fun resetReactionState() {
        dismissReactionPanel()
        resetReactionViews()
    }

    fun setAlpha(alpha: Float) {
        container.alpha = alpha
    }

    /** The reactions move up above the keyboard. */
    fun onKeyboardChanged(keyboardHeight: Int, isLandscape: Boolean) {
        // A keyboard 300 px tall gives translationY -300, lifting the whole container; resetLayout
        // sets it back to 0.
        container.translationY = -keyboardHeight.toFloat()
    }

    fun isViewReady(): Boolean = container.isAttachedToWindow

    fun onLayoutChanged() = container.requestLayout()

    fun resetLayout() {
        container.translationY = 0f
        container.alpha = 1f
    }
}
