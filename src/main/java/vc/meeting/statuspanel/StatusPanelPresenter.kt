/*
 * Acts as the presenter for the status panel. One object serves as its data source, as the popup's
 * control, and as the handler for its row actions. Most queries and actions go through
 * statusRouter, the constructor's StatusPanelRouter. Some AI and bar-state calls go through the
 * inherited `router` and fall back to false or null. Row actions are sent back into the view
 * control's handleItemClick, and list data and cleanup go to the BottomBarControl. The presenter
 * keeps no state beyond these references.
 */
package vc.meeting.statuspanel

import android.app.Activity
import android.content.res.Configuration
import com.ss.android.lark.utils.LarkContext
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.MeetingAISummaryData
import com.ss.android.vc.entity.VcI18nKeyInfo
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.lark.app.R
import com.ss.android.vc.common.utils.DeviceUtils
import com.ss.android.vc.common.utils.ResourceUtils
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType
import statusitem.StatusPanelItem
import kotlin.Pair
import meeting.Meeting

class StatusPanelPresenter(
    control: BottomBarControl,
    viewControl: StatusPanelViewControl,
    router: StatusPanelRouter
) : BaseTopBarRouter<BottomBarControl, StatusPanelViewControl, StatusPanelRouter>(control, viewControl, router),
    StatusPanelContract.StatusPanelDataSource, StatusPanelPopup.StatusPopupControl, StatusPanelCallback {

    override fun getTAG(): String {
        return "StatusPanelPresenter"
    }

    /**
     * This is the router passed to the constructor, kept under its own name. Calls made through it
     * have no null fallback, unlike the `router?.` calls below.
     */
    private val statusRouter: StatusPanelRouter = router

    // region DataSource implementation – delegates to the router, control and meetingService

    override fun isMeetingLocked(): Boolean {
        return statusRouter.isMeetingLocked()
    }

    override fun isLiveStreaming(): Boolean {
        return statusRouter.isLiveStreaming()
    }

    override fun showTranscript(data: StatusPanelItem) {
        // If no view control is attached, the item is dropped without notice.
        viewControl?.showStatusItem(data)
    }

    override fun isNotRemindable(): Boolean {
        return statusRouter.isNotRemindable()
    }

    override fun isScreenShareOn(): Boolean {
        return statusRouter.isScreenShareOn()
    }

    override fun isRecording(): Boolean {
        return statusRouter.isRecording()
    }

    override fun isAutoTranscribe(): Boolean {
        return statusRouter.isAutoTranscribe()
    }

    override fun isLockedByHost(): Boolean {
        return statusRouter.isLockedByHost()
    }

    override fun isInterpreting(): Boolean {
        return statusRouter.isInterpreting()
    }

    override fun isSharingActive(): Boolean {
        // This asks meetingService directly, while isScreenShareOn goes through the router.
        return meetingService.isSharingScreen()
    }

    override fun isAiSummaryPending(): Boolean {
        // The `?: false` makes this report "not pending" whenever router is null.
        return router?.isAiSummaryPending() ?: false
    }

    override fun getTranscriptList(): List<StatusPanelItem> {
        return control.getStatusItems()
    }

    override fun isTopBarShowing(): Boolean {
        return router?.isTopBarShowing() ?: false
    }

    override fun isMyAiShowing(): Boolean {
        // "Showing" here means the AI control reports its summary as enabled (see
        // StatusPanelRouter.isAiPanelShowing).
        return router?.isAiPanelShowing() ?: false
    }

    override fun isRemoteControlEnabled(): Boolean {
        return statusRouter.isRemoteControlEnabled()
    }

    override fun getRecordingStatus(): InMeetingData.RecordMeetingData.RecordingStatus? {
        return statusRouter.getRecordingStatus()
    }

    override fun isCreatorOnline(): Boolean {
        return statusRouter.isCreatorOnline()
    }

    override fun isInterviewee(): Boolean {
        return statusRouter.isInterviewee()
    }

    override fun isBreakoutActive(): Boolean {
        return statusRouter.isBreakoutActive()
    }

    override fun getCountDownRemaining(): Long {
        return statusRouter.getCountDownRemaining()
    }

    override fun hasAiSummary(): Boolean {
        return router?.hasAiSummary() ?: false
    }

    override fun hasAiNotes(): Boolean {
        return router?.hasAiNotes() ?: false
    }

    override fun getMsgInfo(): VcMsgInfo? {
        return statusRouter.getMsgInfo()
    }

    override fun isCreatorInRoom(): Boolean {
        return statusRouter.isCreatorInRoom()
    }

    override fun getAiSummaryStatus(): Pair<Boolean, Pair<String?, VcI18nKeyInfo?>>? {
        return router?.getAiSummaryStatus()
    }

    override fun getAiSummaryData(): MeetingAISummaryData? {
        return router?.getAiSummaryData()
    }

    override fun isWaitingRoomEnabled(): Boolean {
        return statusRouter.isWaitingRoomEnabled()
    }

    override fun getLanguageType(): LanguageType? {
        return statusRouter.getLanguageType()
    }

    override fun getLanguageCode(): String? {
        return statusRouter.getLanguageCode()
    }

    override fun isRoomReady(): Boolean {
        return statusRouter.isRoomReady()
    }

    // endregion

    // region StatusPopupControl implementation – delegates to the router and control

    override fun cancelCountDown() {
        // The router finishes the countdown through CountdownView.finishCountdown.
        statusRouter.cancelCountDown()
    }

    override fun enterLanguageSelect(activity: Activity?) {
        statusRouter.enterLanguageSelect(activity)
    }

    override fun viewTranscribing() {
        statusRouter.viewTranscribing()
    }

    override fun isStatusBarShown(): Boolean {
        return router?.isStatusBarShown() ?: false
    }

    override fun openLiveSettings() {
        statusRouter.openLiveSettings()
    }

    override fun showSettings(activity: Activity?) {
        statusRouter.showSettings(activity)
    }

    override fun dismiss() {
        // This calls the AI control's notifyMeetingEnded through closeAiPanel. The panel's own
        // view is not touched.
        router?.closeAiPanel()
    }

    override fun showMinutes() {
        router?.showMinutes()
    }

    /** Starts minutes for the given activity; nothing happens without an activity */
    override fun startMinutes(activity: Activity?, callback: (Boolean) -> Unit) {

        // With a null activity the router skips the call entirely, so callback is never called and
        // callers must not wait on it.
        statusRouter.startMinutes(activity, callback)
    }

    override fun clearTranscribe() {
        statusRouter.clearTranscribe()
    }

    override fun destroyPanel() {
        // The control is told first. The view control is then unregistered only if one is
        // attached.
        control.onDestroyPanel()
        viewControl?.let {
            destroyViewControl(StatusPanelPopup::class.java, it)
        }
    }

    override fun resetCountDown() {
        statusRouter.resetCountDown()
    }

    override fun unlockMeeting() {
        statusRouter.unlockMeeting()
    }

    override fun clearStatus() {
        control.clearStatus()
    }

    override fun stopAi() {
        router?.stopAi()
    }

    override fun getMeetingInfo(): Meeting? {
        // Null when the control has no meeting service.
        return control.meetingService?.getMeeting()
    }

    override fun setTranscribeCallback(callback: (Boolean) -> Unit) {
        // This does more than store the callback: it stops transcription, and the callback
        // receives the result from TranscribeStatusControl. If that control cannot be obtained,
        // the callback is never called.
        statusRouter.stopTranscribing(callback)
    }

    override fun getAttendeeCount(): Int {
        return statusRouter.getAttendeeCount()
    }

    override fun stopScreenShare() {
        statusRouter.stopScreenShare()
    }

    // endregion

    // region StatusPanelCallback implementation – the rows' actions

    override fun close() {
        viewControl?.close()
    }

    /**
     * The title is a fixed string resource, the same on every call.
     */
    override fun getTitle(): String = ResourceUtils.getString(R.string.View_G_StatusPanelTitle)

    override fun onExtend() {
        // An extend request is treated as a click on the Countdown row and is handled by the view
        // control.
        viewControl?.handleItemClick(StatusPanelItemType.Countdown)
    }

    override fun onLock() {
        viewControl?.handleItemClick(StatusPanelItemType.Lock)
    }

    override fun onInterpret() {
        viewControl?.handleItemClick(StatusPanelItemType.Interpretation)
    }

    override fun onSwitchLanguage() {
        // This is the same call as onInterpret; both open the Interpretation row's handling.
        viewControl?.handleItemClick(StatusPanelItemType.Interpretation)
    }

    /** Stops the recording; [callback] hears whether it stopped. */
    override fun setRecordCallback(callback: (Boolean) -> Unit) {
        // The click is reported before the recording is stopped. Landscape is read from the
        // application's configuration, not from an activity.
        ClickEventReporter.sendStatusPanelClickEvent(StatusPanelItemType.Recording, DeviceUtils.isPad(),
            LarkContext.getApplication().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE,
            meetingService.getVideoChat())
        // When getRecordControl() yields null, callback is called with false at once, so the
        // caller still gets an answer.
        router.rootControl.getRecordControl()?.stopRecording(callback) ?: callback(false)
    }

    // endregion

    fun refreshStatus() = control.refreshStatus()

    /**
     * Reads the role from the meeting settings on each call.
     */
    fun isHostOrCoHost(): Boolean = meetingService.getMeetingSettings().isHostOrCoHost()
}
