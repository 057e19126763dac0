package com.ss.android.vc.meeting.module.guide

import android.view.View
import com.ss.android.vc.lark.guidetips.VideoChatGuideConstants.GuideType

/**
 * Shows the meeting's first-use guide tips next to the view they explain. The guide module is not
 * part of this build: nothing registers one, so the bar and the top bar show no guide.
 */
interface GuideControl {
    fun showGuideTips(anchorView: View, guideType: GuideType, mobileLandscape: Boolean)

    /** The top bar's name for [showGuideTips]. */
    fun showGuide(anchorView: View, guideType: GuideType, mobileLandscape: Boolean) =
        showGuideTips(anchorView, guideType, mobileLandscape)
}
