/*
 * Answers the details view's layout and theme questions from the root control, switching on
 * whether audioRouteControl reports a webinar layout. In webinar layout it returns the webinar
 * background, mask and float colors and the webinar top bar. Otherwise the color and drawable
 * getters return null and the regular top bar is used. A missing audioRouteControl counts as a
 * non-webinar layout.
 */
package vc.meetingdetails

import ai.AiInfoRouter
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import theme.ThemeDrawables

class MeetingDetailsRouter(
    rootControl: MeetingRootControl,
    rootViewControl: VCRootViewControl
) : BaseModuleControl(rootControl, rootViewControl), MeetingDetailsViewDelegate {

    override fun showFloatingWindow(activity: Activity, delayTime: Long): Boolean? {
        // Null when the root control has no floating window; otherwise whatever show returns.
        return this.rootControl.floatingWindow?.let {
            it.show(activity, delayTime)
        }
    }

    override fun getBackgroundDrawable(): Drawable? {
        return if (this.rootControl.audioRouteControl?.isWebinarLayout == true) {
            ThemeDrawables.getWebinarBackground()
        } else {
            null
        }
    }

    override fun getTopBarView(): View? {
        return if (this.rootControl.audioRouteControl?.isWebinarLayout == true) {
            rootControl.webinarTopBar?.anchorView
        } else {
            rootControl.topBar?.anchorView
        }
    }

    override fun getMaskDrawable(): Drawable? {
        return if (rootControl.audioRouteControl?.isWebinarLayout == true) {
            ResourceUtils.getDrawable(R.color.vctoken_meeting_fill_mask)
        } else {
            null
        }
    }

    override fun getFloatBgColor(): Int? {
        return if (rootControl.audioRouteControl?.isWebinarLayout == true) {
            // Returns the color resource id itself, not a resolved color; getMaskColor resolves
            // the same id through ResourceUtils.getColor.
            R.color.bg_float
        } else {
            null
        }
    }

    override fun isWebinarMode(): Boolean? {
        // Reads isWebinarMode, a separate flag from isWebinarLayout; a missing audioRouteControl
        // gives false, never null.
        return rootControl.audioRouteControl?.isWebinarMode == true
    }

    override fun isLiveMode(): Boolean {
        return rootControl.audioRouteControl?.isLiveMode == true
    }

    override fun getMaskColor(): Int? {
        return if (rootControl.audioRouteControl?.isWebinarLayout == true) {
            ResourceUtils.getColor(R.color.bg_float)
        } else {
            null
        }
    }

    override fun getAiInfoRouter(): AiInfoRouter? {
        return rootControl.myAIView?.getUsageFeature()
    }

    override fun toggleTopBar() {
        // Only one bar is updated per call, chosen by the current layout.
        if (this.rootControl.audioRouteControl?.isWebinarLayout == true) {
            this.rootControl.webinarTopBar?.updateRecording()
        } else {
            this.rootControl.topBar?.updateRecording()
        }
    }

}
