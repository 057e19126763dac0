/*
 * Base RecyclerView holder for subtitle rows; bind does nothing here, so each subclass renders its
 * own model.
 */
package com.ss.android.vc.meeting.module.subtitle.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class SubtitleViewHolder(
    item: View,
    val meetingId: String? = "",
    val callback: SubtitleActionListener? = null
) : RecyclerView.ViewHolder(item) {
    open fun bind(model: SubtitleModel?, position: Int) {}

}
