package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import com.bytedance.lark.sdk.MeetingServer
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.bottombar.IBottomBarPresenter
import com.ss.android.vc.meeting.module.multi.fullscreenvideo.mvp.FullScreenVideoViewControl
import com.ss.android.vc.meeting.module.sketch.SketchStateService
import com.ss.android.vc.meeting.module.sketch.SketchUiType
import com.ss.android.vc.mvpBase.MvpPresenter
import com.ss.android.vc.mvpBase.MvpRouter
import org.json.JSONObject
import tracker.VcEventTracker
import feature.MeetingFeatureHandler

/**
 * The meeting around the realtime subtitles, as the subtitle presenter reads it through the root
 * control and root view control: subtitles on or off at the meeting server, the sketch, the shared
 * screen and document, the view mode, and the side panel.
 */
class RealtimeSubtitleState(rootControl: MeetingRootControl, rootViewControl: VCRootViewControl) :
    MvpRouter<MeetingRootControl, VCRootViewControl>(rootControl, rootViewControl) {
    private val meetingService get() = rootControl.getMeetingService()
    private val sketch: SketchStateService? get() = rootControl.findControl(SketchStateService::class.java)
    private var maskerVisible = false
    private var settingsVisible = true

    fun startSubtitle() = MeetingServer.setSubtitleOn(meetingService.getMeetingId(), true)

    fun setSubtitleOn(isOn: Boolean) = MeetingServer.setSubtitleOn(meetingService.getMeetingId(), isOn)

    fun isSubtitleDisabled(): Boolean = rootControl.subtitleView()?.isSubtitleSupported() != true

    /** The voiceprint masker over the subtitles. */
    fun setMaskerVisible(visible: Boolean) {
        maskerVisible = visible
    }

    fun setSettingsVisible(isShow: Boolean) {
        settingsVisible = isShow
    }

    /** The number of languages the meeting's subtitles can be shown in. */
    fun getLanguageCount(): Int = rootControl.subtitleView()?.getSupportedLanguages()?.size ?: 0

    /** Shows the side panel, which shows the subtitles the inline view showed. */
    fun showPanel() {
        val panel = rootViewControl.findViewControl(SubtitlePanelView::class.java, true)
        panel?.showPanelView(panel.getPanelView())
    }

    /** The history page opens as the bar's transcript entry opens it. */
    fun openTranscript() = rootControl.findControl(IBottomBarPresenter::class.java)?.openTranscript()

    fun getFollowInfo(): FollowInfo? = rootControl.findControl(MeetingFeatureHandler::class.java)?.followInfo

    fun refreshFollowState() {
        rootViewControl.findViewControl(SubtitlePanelView::class.java, true)?.refreshPanel()
    }

    fun isSharing(): Boolean = meetingService.isSharingScreen()

    fun isSketchEnabled(): Boolean = isSharing() && sketch != null

    fun isSketchShown(): Boolean = sketch?.isSketchOn == true

    fun isInSketch(): Boolean = isSketchShown()

    fun setSketchVisible(isSketchShown: Boolean) {
        sketch?.setSketchOn(isSketchShown)
    }

    fun getSketchUiType(): SketchUiType = if (isSketchShown()) SketchUiType.SHOWN else SketchUiType.HIDDEN

    fun isFollowingSketch(): Boolean = getFollowInfo() != null && isSketchShown()

    fun onSketchChanged() = refreshFollowState()

    fun isInFullScreen(): Boolean =
        rootViewControl.findViewControl(FullScreenVideoViewControl::class.java)?.isContentVisible() == true

    fun isPureMode(): Boolean =
        (rootViewControl.findViewControl(RealtimeSubtitleViewControl::class.java))?.isPureMode == true

    fun getViewMode(): Int = rootControl.getViewModeStageControl()?.getViewMode()?.ordinal ?: 0

    /** A view's event, handed to the presenter that takes it. */
    fun dispatchViewEvent(event: MvpPresenter?) {
        rootControl.register(event ?: return)
    }

    fun trackSubtitleAction(pageType: String, action: String) =
        track(JSONObject().put("page_type", pageType).put("action", action))

    fun trackSubtitleContentAction(pageType: String, action: String, subtitleLanguage: String) =
        track(JSONObject().put("page_type", pageType).put("action", action).put("subtitle_language", subtitleLanguage))

    fun sendMyAISummaryPanelDurationEvent(durationMs: Long) {
        val isAiOpen = meetingService.getVideoChat().videoChatSettings.myAIOwnerId != null
        meetingService.getEventRepo()?.getAiReport()?.reportDuration("subtitle_panel", isAiOpen, null, false, durationMs)
    }

    private fun track(params: JSONObject) =
        VcEventTracker.trackEvent("vc_meeting_subtitle_action", params, meetingService.getVideoChat())
}
