/*
 * bind drives each row. castItem narrows the item to the subclass's type, the abstract getters
 * fill icon, title and description, and getDisplayType decides which buttons show. Subclasses
 * supply the content and click handlers, while the base owns view lookup and visibility. Each
 * visible button gets a new listener on every bind, so a recycled row's clicks act on the item
 * bound last.
 */
package com.ss.android.vc.meeting.module.statuspanel.view.holders

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.lark.resource.R
import statusitem.StatusPanelItem

/**
 * One row of the status panel: icon, title, description and up to two buttons, as the row's kind
 * of item asks. An item of another kind leaves the row as it was.
 */
abstract class AbsStatusPanelItemViewHolder<T : StatusPanelItem>(context: Context) :
    RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.status_panel_item, null, false)) {

    /**
     * NoAction hides both buttons, SingleActionButton uses the primary view with the single-button
     * text, and TwoActionButtons shows primary and secondary.
     */
    enum class DisplayType { NoAction, SingleActionButton, TwoActionButtons }

    /**
     * Looked up once when the holder is built, from the inflated row layout.
     */
    private val icon: ImageView = itemView.findViewById(R.id.status_item_icon)
    private val title: TextView = itemView.findViewById(R.id.status_item_title)
    private val description: TextView = itemView.findViewById(R.id.status_item_description)
    private val primary: TextView = itemView.findViewById(R.id.status_item_primary)
    private val secondary: TextView = itemView.findViewById(R.id.status_item_secondary)

    /**
     * Returning null makes bind stop before it touches any view.
     */
    abstract fun castItem(data: StatusPanelItem): T?

    abstract fun getDisplayType(data: T): DisplayType

    abstract fun getIcon(data: T): Drawable

    abstract fun getTitle(data: T): String

    /**
     * A null or empty result hides the description line.
     */
    abstract fun getDescription(data: T): String?

    open fun getSingleButtonText(data: T): String? = null

    /**
     * Read only for TwoActionButtons rows.
     */
    open fun getPrimaryButtonText(data: T): String? = null

    open fun getSecondaryButtonText(data: T): String? = null

    /**
     * Runs only for SingleActionButton rows, when the primary view is clicked.
     */
    open fun onSingleButtonClicked(data: T) {}

    open fun onPrimaryButtonClicked(data: T) {}

    open fun onSecondaryButtonClicked(data: T) {}

    fun bind(item: StatusPanelItem) {
        val data = castItem(item) ?: return
        icon.setImageDrawable(getIcon(data))
        title.text = getTitle(data)
        val text = getDescription(data)
        description.text = text
        // For example, "" gives GONE and "2 min" gives VISIBLE.
        description.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        when (getDisplayType(data)) {
            DisplayType.NoAction -> {
                primary.visibility = View.GONE
                secondary.visibility = View.GONE
            }
            DisplayType.SingleActionButton -> {
                // A single-button row reuses the primary view, not a separate button.
                show(primary, getSingleButtonText(data)) { onSingleButtonClicked(data) }
                secondary.visibility = View.GONE
            }
            DisplayType.TwoActionButtons -> {
                show(primary, getPrimaryButtonText(data)) { onPrimaryButtonClicked(data) }
                show(secondary, getSecondaryButtonText(data)) { onSecondaryButtonClicked(data) }
            }
        }
    }

    /**
     * Sets text and visibility and replaces the listener, so the click closure holds this bind's
     * data.
     */
    private fun show(button: TextView, text: String?, onClick: () -> Unit) {
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener { onClick() }
    }
}
