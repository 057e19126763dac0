package com.ss.vc.core.inmeeting.module.follow.viewmodel.externalperms

import com.bytedance.lark.sdk.MeetingServer

/**
 * The external permission of the document shared in a meeting: bound to one share, it asks the
 * server whether users outside the sharer's tenant may open the document, and shows its tip while
 * they may not, until toggled.
 */
class ExternalPermsViewModelImpl(private val meetingId: String) : ExternalPermsViewModel {
    var shareId: String? = null
        private set
    var hasExternalPermission = false
        private set
    var isShowing = false
        private set
    private var hasInfo = false

    override fun toggleShowSelf() {
        isShowing = !isShowing
    }

    /** Binding the same share again refreshes its permission; a newly granted one hides the tip. */
    override fun bindShareId(shareId: String) {
        val info = MeetingServer.getFollowInfo(meetingId)?.takeIf { it.shareId == shareId }
        val permitted = info?.hasExternalPermission == true
        if (shareId != this.shareId || permitted != hasExternalPermission || (info != null) != hasInfo) isShowing = info != null && !permitted
        this.shareId = shareId
        hasInfo = info != null
        hasExternalPermission = permitted
    }

    override fun destroy() {
        shareId = null
        hasExternalPermission = false
        isShowing = false
    }
}
