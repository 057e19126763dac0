package com.ss.android.vc.meeting.module.follow.share.desktop

/** Share content that follows its host's style: floating over the screen or as the page body. */
interface ShareContentViewHolder {
    fun applyFloatBackground()
    fun applyBodyBackground()
}
