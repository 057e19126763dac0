package com.ss.android.vc.entity.follow

/**
 * A shared document that the meeting follows: its link, the share that put it on, who shares it,
 * and whether users outside the sharer's tenant may open it.
 */
data class FollowInfo(
    val url: String,
    val shareSubType: ShareSubType? = null,
    val shareId: String = "",
    val title: String = "",
    val sharerId: String = "",
    val hasExternalPermission: Boolean = false
) {
    /** What kind of document is shared. */
    enum class ShareSubType
}
