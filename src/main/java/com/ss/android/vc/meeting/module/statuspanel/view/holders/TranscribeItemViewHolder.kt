/*
 * Supplies the transcription row to the status-panel holder base after narrowing the item to
 * TranscribeStatusItem. With a secondary button the row shows two buttons: "view" and "stop".
 * Without one it shows only "view". Both view paths close the panel and then ask the listener to
 * show the transcript. Stop goes through a callback, and the panel closes only on a true result.
 */
package com.ss.android.vc.meeting.module.statuspanel.view.holders

import android.content.Context
import android.graphics.drawable.Drawable
import com.ss.android.lark.resource.R
import com.ss.android.vc.common.utils.ResourceUtils
import statusitem.StatusPanelItem
import statusitem.TranscribeStatusItem
import vc.meeting.statuspanel.StatusPanelCallback

/**
 * Status panel row for an ongoing transcription.
 */
class TranscribeItemViewHolder(
    context: Context,
    private val listener: StatusPanelCallback,
) : AbsStatusPanelItemViewHolder<TranscribeStatusItem>(context) {

    /**
     * Re-reads the string resource on each access rather than caching it.
     */
    private val clickText: String?
        get() = ResourceUtils.getString(R.string.View_G_ViewClick)

    override fun castItem(data: StatusPanelItem): TranscribeStatusItem? {
        return data as? TranscribeStatusItem
    }

    override fun getDisplayType(data: TranscribeStatusItem): DisplayType {
        // Primary and single buttons share the same view text; the secondary button carries stop.
        return if (data.hasSecondaryButton()) {
            DisplayType.TwoActionButtons
        } else {
            DisplayType.SingleActionButton
        }
    }

    override fun getIcon(data: TranscribeStatusItem): Drawable {
        val icon = ResourceUtils.getDrawable(R.drawable.ud_icon_transcribe_filled)
        icon.mutate().setTint(ResourceUtils.getColor(R.color.function_info_content_default))
        return icon
    }

    override fun getPrimaryButtonText(data: TranscribeStatusItem): String? {
        return clickText
    }

    override fun getDescription(data: TranscribeStatusItem): String? {
        // Null means no description line for this row.
        return null
    }

    override fun getSecondaryButtonText(data: TranscribeStatusItem): String? {
        return ResourceUtils.getString(R.string.View_G_StopButton)
    }

    override fun getSingleButtonText(data: TranscribeStatusItem): String? {
        return clickText
    }

    override fun getTitle(data: TranscribeStatusItem): String {
        return ResourceUtils.getString(R.string.View_G_TranscribingShort)
    }

    override fun onPrimaryButtonClicked(data: TranscribeStatusItem) {
        onButtonClicked()
    }

    override fun onSecondaryButtonClicked(data: TranscribeStatusItem) {
        // The panel stays open when the callback reports false.
        listener.setTranscribeCallback {
            if (it) listener.close()
        }
    }

    override fun onSingleButtonClicked(data: TranscribeStatusItem) {
        onButtonClicked()
    }

    /**
     * Closes the panel first, then requests the transcript view; both the primary and the single
     * button end here.
     */
    private fun onButtonClicked() {
        listener.close()
        listener.viewTranscribing()
    }
}
