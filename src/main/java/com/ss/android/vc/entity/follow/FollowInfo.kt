package com.ss.android.vc.entity.follow

/** A shared document that the meeting follows. */
class FollowInfo(val url: String, val shareSubType: ShareSubType? = null) {
    /** What kind of document is shared. */
    enum class ShareSubType
}
