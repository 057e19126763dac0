/*
 * Presenter for the real-time subtitle feature that takes calls from the subtitle view, the
 * meeting observers and the panel models and passes each one on to one of three collaborators.
 * View events such as language changes, incoming subtitle data and display or sketch transforms go
 * to the nullable view control. Meeting, sketch, follow and sharing queries go to the subtitle
 * router state. Subtitle status, settings and on/off switches go to the view passed in as control.
 * Apart from the constructor arguments, the only state it keeps is the cached participant role.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.sketch.SketchUiType
import com.ss.android.vc.meeting.module.subtitle.base.BaseSubtitlePresenter
import com.ss.android.vc.mvpBase.MvpPresenter
import com.ss.android.vc.statistics.event2.MeetingSubtitleEvent
import com.ss.vc.base.platform.impl.PlatformLogger
import meetingevents.MeetingObserver
import meetingevents.ParticipantObserver
import org.json.JSONException
import org.json.JSONObject

/**
 * The router state is handed to the base presenter and also kept here as a non-null private field,
 * so calls through subtitleRouter need no null check; the calls through the base's nullable router
 * and viewControl do nothing when those are absent.
 */
class RealtimeSubtitlePresenter(
    private val rootView: ViewGroup,
    control: SubtitleView,
    subtitleViewControl: RealtimeSubtitleViewControl?,
    private val subtitleRouter: RealtimeSubtitleState
) : BaseSubtitlePresenter<SubtitleView, RealtimeSubtitleViewControl, RealtimeSubtitleState>(
    control,
    subtitleViewControl,
    subtitleRouter
),
    ParticipantObserver.ParticipantStateListener,
    MeetingObserver.MeetingStateListener,
    SubtitleModel.SubtitleViewDelegate,
    SubtitlePanelModel.SubtitlePanelDelegate,
    SubtitleMeetingState {

    /**
     * Holds the last non-null role read from the meeting service; it is refreshed on every read, so
     * a later role change is seen here.
     */
    private var cachedRole: ParticipantRole? = null
    /**
     * Returned by getTAG and used as the log tag when JSON building fails in onRefresh.
     */
    private val TAG = "SubtitlePresenter"

    override fun getTAG(): String {
        return TAG
    }

    override fun startSubtitle() {
        // Goes through the base class's nullable router, so nothing starts when no router is set.
        router?.startSubtitle()
    }

    override fun onSubtitleRestarted() {
        viewControl?.onSubtitleRestarted()
    }

    override fun onViewDetached() {
        viewControl?.onViewDetached()
    }

    override fun isLandscape(): Boolean {
        // Comparing with true turns a missing view control (null) into false, so callers always
        // get a plain Boolean; the other is-checks below follow the same pattern.
        return viewControl?.isLandscape() == true
    }

    override fun isSubtitleShowing(): Boolean {
        return viewControl?.isSubtitleShowing() == true
    }

    override fun isPanelExpanded(): Boolean {
        return viewControl?.isPanelExpanded() == true
    }

    override fun onLanguageChanged(
        subtitleLanguage: String?,
        spokenLanguage: String?,
        meetingInfoUpdated: Boolean
    ) {
        viewControl?.onLanguageChanged(subtitleLanguage, spokenLanguage, meetingInfoUpdated)
    }

    override fun onSubtitleClosed() {
        viewControl?.onSubtitleClosed()
    }

    override fun onTrialTimeRemaining(remainTrialTimeSeconds: Long) {
        viewControl?.onTrialTimeRemaining(remainTrialTimeSeconds)
    }

    override fun setMaskerVisible(visible: Boolean) {
        // The view control is updated first, and then the router gets the same visibility value.
        viewControl?.setMaskerVisible(visible)
        router?.setMaskerVisible(visible)
    }

    override fun onSubtitleDataReceived(subtitleData: MeetingSubtitleData?) {
        viewControl?.onSubtitleDataReceived(subtitleData)
    }

    override fun bindSubtitleTipView(view: View?, isSketchInFullScreen: Boolean) {
        viewControl?.bindSubtitleTipView(view, isSketchInFullScreen)
    }

    override fun onSketchChanged() {
        subtitleRouter.onSketchChanged()
    }

    override fun onSubtitleDismissed() {
        viewControl?.onSubtitleDismissed()
    }

    override fun getFollowInfo(): FollowInfo? {
        return subtitleRouter.getFollowInfo()
    }

    override fun setSubtitleOn(isOn: Boolean) {
        subtitleRouter.setSubtitleOn(isOn)
    }

    /**
     * Read from the control on every access, so nothing is cached here.
     */
    override val subtitleStatus: InMeetingData.SubtitleStatusData.Status
        get() = control.getSubtitleStatus()

    override fun findParticipant(user: ByteviewUser?): Participant? {
        return meetingService.findParticipant(user)
    }

    /**
     * Read live from the meeting service each time rather than stored in the presenter.
     */
    override val displayMode: DisplayMode
        get() = meetingService.displayMode

    override fun onDisplayModeChange(oldMode: DisplayMode?, newMode: DisplayMode?) {
        viewControl?.onDisplayModeChange(oldMode, newMode)
    }

    override val screenSharedData: InMeetingData.ScreenSharedData?
        get() = meetingService?.screenSharedData

    /**
     * The old type, new type and reason codes are passed through unchanged.
     */
    override fun onTransform(oldType: Int, newType: Int, reason: Int) {
        viewControl?.onTransform(oldType, newType, reason)
    }

    override fun onParticipantsNameChanged() {
        viewControl?.onParticipantsNameChanged()
    }

    override fun dispatchViewEvent(event: MvpPresenter?) {
        router?.dispatchViewEvent(event)
    }

    override fun removeParticipant(meetingId: String?) {
        control.removeParticipant(meetingId)
    }

    // Looked up from the meeting service on every read; the last known role is reused when none is returned.
    override val participantRole: ParticipantRole?
        get() {
            // A null result does not overwrite the cache, so the last role the service returned is
            // kept until it returns a new one.
            cachedRole = meetingService?.participantRole ?: cachedRole
            return cachedRole
        }

    override fun isWebinarSession(): Boolean {
        // This presenter never reports a webinar session, whatever the meeting is.
        return false
    }

    override fun onSubtitleStatusChanged(subtitleStatusData: InMeetingData.SubtitleStatusData?) {
        viewControl?.updateSubtitleStatus(subtitleStatusData)
    }

    override fun openSubtitleSettings(context: Context, startType: String) {
        control.openSubtitleSettings(context, startType)
    }

    override fun onSubtitleSettingLoaded(subtitleSettingEntity: GetSubtitleSettingEntity) {
    }

    override fun onLanguageSettingsClosed() {
        viewControl?.onLanguageSettingsClosed()
    }

    override fun isAutoStartEnabled(): Boolean? {
        return control.isAutoStartEnabled()
    }

    override fun setSubtitleVisible(isVisible: Boolean) {
        control.setSubtitleVisible(isVisible)
    }

    override fun sendMyAISummaryPanelDurationEvent(
        durationMs: Long,
        summaryData: MeetingAISummaryData?
    ) {
        router?.sendMyAISummaryPanelDurationEvent(durationMs)
    }

    override fun onSpeakerSwitched() {
        viewControl?.onSpeakerSwitched(true, true, false)
    }

    override fun isSubtitleSupported(): Boolean {
        return control.isSubtitleSupported()
    }

    override fun isSubtitleEnabled(): Boolean {
        return control.isSubtitleEnabled()
    }

    override fun requestSubtitleEnable(
        activity: Activity,
        callback: () -> Unit,
        autoOpen: Boolean
    ) {
        // The request is handled by asking the view control to open the panel, with the callback
        // and autoOpen flag passed through; nothing is called if the view control is null.
        viewControl?.requestPanelOpen(callback, autoOpen)
    }

    override fun isSubtitleRecording(): Boolean {
        return control.isSubtitleRecording()
    }

    override fun onSubtitleOnOffChanged(isOn: Boolean, changeNotification: Boolean) {
        viewControl?.onSubtitleOnOffChanged(isOn, changeNotification)
    }

    override fun onSubtitleVisibilityChanged(isShow: Boolean) {
        // The router learns the new visibility before the view control is told the subtitle was
        // shown or hidden.
        subtitleRouter.setSettingsVisible(isShow)
        viewControl?.onSubtitleVisibilityChanged(isShow)
    }

    override fun setSettingsVisible(isShow: Boolean) {
        // Unlike onSubtitleVisibilityChanged, this only updates the view control and leaves the
        // router unchanged.
        viewControl?.updateSettingsVisibility(isShow)
    }

    override fun onMeetingEnd() {
        viewControl?.onMeetingEnd()
    }

    override fun isSubtitleDisabled(): Boolean {
        return subtitleRouter.isSubtitleDisabled()
    }

    override fun onRefresh() {
        // The panel is turned off first; the tracking below then records the action as a close
        // from the subtitle view.
        control.setPanelOn(false)
        // Only building the params object and the click event are inside the try, so a
        // JSONException skips the click event but still lets all four status events below be sent.
        try {
            val paramsObj = JSONObject()
            paramsObj.put("position", "subtitle_view")
            MeetingSubtitleEvent.getInstance().trackClick(
                "close",
                "vc_meeting_onthecall_view",
                paramsObj,
                videoChat,
                null
            )
        } catch (e: JSONException) {
            PlatformLogger.error(getTAG(), "[initViews]", e.message)
        }
        // These four status events are each sent with CLOSE and the same videoChat, whether or not
        // the click tracking above succeeded.
        MeetingSubtitleEvent.getInstance().trackSubtitleStatus(
            MeetingSubtitleEvent.SubtitleStatus.CLOSE,
            videoChat
        )
        MeetingSubtitleEvent.getInstance().trackSubtitleStatusView(
            MeetingSubtitleEvent.SubtitleStatus.CLOSE,
            videoChat
        )
        MeetingSubtitleEvent.getInstance().trackSubtitleStatusClick(
            MeetingSubtitleEvent.SubtitleStatus.CLOSE,
            videoChat
        )
        MeetingSubtitleEvent.getInstance().trackSubtitleStatusSetting(
            MeetingSubtitleEvent.SubtitleStatus.CLOSE,
            videoChat
        )
    }

    override fun setPanelOn(isOn: Boolean) {
        control.setPanelOn(isOn)
    }

    override fun onHistoryClosed() {
        viewControl?.onHistoryClosed()
    }

    override fun trackSubtitleAction(pageType: String, action: String) {
        router?.trackSubtitleAction(pageType, action)
    }

    override fun isSketchShown(): Boolean {
        return subtitleRouter.isSketchShown()
    }

    override fun getSketchUiType(): SketchUiType {
        return subtitleRouter.getSketchUiType()
    }

    override fun isSketchEnabled(): Boolean {
        return subtitleRouter.isSketchEnabled()
    }

    override fun isInSketch(): Boolean {
        return subtitleRouter.isInSketch()
    }

    override fun setSketchVisible(isSketchShown: Boolean) {
        subtitleRouter.setSketchVisible(isSketchShown)
    }

    override fun trackSubtitleContentAction(
        pageType: String,
        action: String,
        subtitleLanguage: String
    ) {
        router?.trackSubtitleContentAction(pageType, action, subtitleLanguage)
    }

    override fun isSharing(): Boolean {
        return subtitleRouter.isSharing()
    }

    override fun isFollowingSketch(): Boolean {
        return subtitleRouter.isFollowingSketch()
    }

    override fun isPureMode(): Boolean {
        return subtitleRouter.isPureMode()
    }

    override fun refreshFollowState() {
        subtitleRouter.refreshFollowState()
    }

    override fun getViewMode(): Int {
        return subtitleRouter.getViewMode()
    }

    override fun openSubtitleSidebar() {
        // The inline subtitle is closed before the router shows the panel, so the subtitles are
        // not shown in both places at once.
        control.closeSubtitle()
        subtitleRouter.showPanel()
        // The sidebar-window action is tracked only when the device is not a pad; on a pad the
        // panel still opens but no event is sent.
        if (!DeviceUtils.isPad()) {
            trackSubtitleAction("realtime_subtitle", "sidebar_window")
        }
    }

    override fun openSubtitleHistory() {
        subtitleRouter.openTranscript()
    }

    override fun isPanelLoading(): Boolean {
        return control.isPanelLoading()
    }

    override fun isSubtitleAvailableInPanel(): Boolean {
        // The panel counts as having subtitles only when the router reports more than one
        // language; for example, a count of 1 gives false and a count of 2 gives true.
        return subtitleRouter.getLanguageCount() > 1
    }

    override fun isPanelLocked(): Boolean {
        // The result is true only when subtitle info exists and its supportSetSpokenLanguage is
        // true; null info or a false flag both give false.
        return getSubtitleInfo()?.supportSetSpokenLanguage == true
    }

    override val isInFullScreen: Boolean
        get() = subtitleRouter.isInFullScreen()

    override fun changeSubtitleOpen() {
        // Reads the current open state from the control and asks for the opposite through
        // setSubtitleOn, which goes to the router; for example, an open subtitle leads to
        // setSubtitleOn(false).
        setSubtitleOn(!control.isSubtitleOpen())
    }

    override fun showSubtitleView(isShow: Boolean) {
        // Goes through setSubtitleVisible, so showing or hiding ends up at the control's
        // setSubtitleVisible.
        setSubtitleVisible(isShow)
    }
}
