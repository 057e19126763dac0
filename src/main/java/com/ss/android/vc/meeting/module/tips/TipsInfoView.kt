package com.ss.android.vc.meeting.module.tips

import android.view.View
import com.ss.android.vc.entity.VCTipsNormalType

/** The tips the meeting shows above its bars; they stay out of the way while a video fills the screen. */
class TipsInfoView(val view: View) {
    private var isFullScreen = false

    fun setFullScreen(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        view.visibility = if (isFullScreen) View.GONE else View.VISIBLE
    }

    fun showTips(type: VCTipsNormalType) {
        if (!isFullScreen) view.visibility = View.VISIBLE
    }
}
