/*
 * Layout and theme queries implemented by MeetingDetailsRouter and re-exposed by the presenter;
 * null results come from non-webinar layouts or missing components.
 */
package vc.meetingdetails

import ai.AiInfoRouter
import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

interface MeetingDetailsViewDelegate {
    fun getFloatBgColor(): Int?
    fun getMaskColor(): Int?
    fun getTopBarView(): View?
    fun showFloatingWindow(activity: Activity, delayTime: Long): Boolean?
    fun getMaskDrawable(): Drawable?
    fun getBackgroundDrawable(): Drawable?
    fun getAiInfoRouter(): AiInfoRouter?
    fun isWebinarMode(): Boolean?
    fun isLiveMode(): Boolean
    fun toggleTopBar()
}
