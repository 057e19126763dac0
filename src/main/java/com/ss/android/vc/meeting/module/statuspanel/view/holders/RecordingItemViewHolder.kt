/*
 * Feeds the recording row's content to the generic status-panel holder base. It first narrows a
 * generic item to RecordingStatusItem, then derives the title, description, icon and button layout
 * from that item's flags. A stop button appears only when the item is stoppable. Clicking it hands
 * a record callback to the listener, and the panel closes only when that callback reports true.
 */
package com.ss.android.vc.meeting.module.statuspanel.view.holders

import android.content.Context
import android.graphics.drawable.Drawable
import com.ss.android.lark.resource.R
import com.ss.android.lark.utils.UIHelper
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.vc.base.platform.impl.Logger
import statusitem.RecordingStatusItem
import statusitem.StatusPanelItem
import vc.meeting.statuspanel.StatusPanelCallback

/**
 * Status panel row for an ongoing recording.
 */
class RecordingItemViewHolder(
    context: Context,
    private val listener: StatusPanelCallback,
) : AbsStatusPanelItemViewHolder<RecordingStatusItem>(context) {

    override fun castItem(data: StatusPanelItem): RecordingStatusItem? {
        return data as? RecordingStatusItem
    }

    /**
     * Stoppable recordings show one button, labelled by getSingleButtonText; all others show no
     * action.
     */
    override fun getDisplayType(data: RecordingStatusItem) = if (data.isStoppable) {
        DisplayType.SingleActionButton
    } else {
        DisplayType.NoAction
    }

    override fun getIcon(data: RecordingStatusItem): Drawable {
        val icon = ResourceUtils.getDrawable(R.drawable.ud_icon_recording_colorful)
        // mutate() gives this drawable its own state, so the red tint does not leak to other
        // drawables loaded from the same resource.
        icon.mutate().setTint(ResourceUtils.getColor(R.color.colorful_red))
        return icon
    }

    override fun getDescription(data: RecordingStatusItem): String? {
        // Local recording takes priority, so fileName is ignored in that case.
        if (data.isLocalRecording) {
            return ResourceUtils.getString(R.string.View_G_CurrentlyLocalRecording)
        }

        val fileName = data.fileName
        // A null or empty name yields an empty string, not null.
        if (fileName.isNullOrEmpty()) {
            return ""
        }

        // For fileName "notes", the "name" placeholder in the template is filled with "notes".
        return UIHelper.mustacheFormat(
            R.string.View_MV_FileSendToName,
            "name",
            data.fileName
        )
    }

    override fun getSingleButtonText(data: RecordingStatusItem): String? {
        return ResourceUtils.getString(R.string.View_MV_StopButton)
    }

    override fun getTitle(data: RecordingStatusItem): String {
        return if (data.isWebinar) {
            ResourceUtils.getString(R.string.View_MV_WebinarRecording)
        } else {
            ResourceUtils.getString(R.string.View_MV_MeetingRecording)
        }
    }

    override fun onSingleButtonClicked(data: RecordingStatusItem) {
        Logger.info(TAG, "[onSingleButtonClicked_${data.type}]", "")
        // A false result leaves the panel open.
        listener.setRecordCallback { if (it) listener.close() }
    }

    companion object {
        private const val TAG = "StatusPanelItemViewHolder"
    }

}
