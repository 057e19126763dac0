/*
 * Shows language names as checkable rows in a RecyclerView, with at most the row whose name equals
 * the selected name checked. setData swaps the whole list and redraws every row. A tap reports
 * only the tapped row's index, and the listener maps it back to a language.
 */
package com.ss.android.vc.meeting.module.chat.translate

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of language names, the selected one checked; a tapped row is told to the listener. */
class TranslateLanguageAdapter(private val listener: Listener) : RecyclerView.Adapter<TranslateLanguageAdapter.Holder>() {
    private var languages: List<String> = emptyList()
    private var selected: String? = null

    interface Listener {
        fun onLanguageSelected(index: Int)
    }

    class Holder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    fun setData(languages: List<String>, selected: String?) {
        this.languages = languages
        this.selected = selected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val row = CheckedTextView(parent.context)
        row.setCheckMarkDrawable(android.R.drawable.btn_radio)
        // The position is looked up at click time rather than captured at bind, so it stays right
        // after rows are recycled; a detached row yields -1 and is dropped.
        row.setOnClickListener { view ->
            (parent as? RecyclerView)?.getChildAdapterPosition(view)?.takeIf { it >= 0 }?.let(listener::onLanguageSelected)
        }
        return Holder(row)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.row.text = languages[position]
        // With a null selection no row is checked, since every name is a non-null string.
        holder.row.isChecked = languages[position] == selected
    }
}
