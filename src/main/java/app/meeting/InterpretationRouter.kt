/*
 * Gives the interpretation presenter access to other meeting modules by going through the root
 * control: panel, floating toolbar, status panel, bottom bar, breakout room, language, speaker,
 * sketch and the meeting's feature manager. It holds no state of its own; each method looks up the
 * sub-control it needs at call time and then forwards a request or reads a value. Where a lookup
 * is null-checked, boolean queries fall back to false and object queries to null.
 */
package app.meeting

import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.LanguageType
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.entity.whiteboard.WhiteboardInfo
import com.ss.android.vc.meeting.module.VCBreakoutRoomInfo
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.bottombar.MeetingBottomBarView
import com.ss.android.vc.meeting.module.floating.toolbar.position.FloatingToolbarWidgetType
import com.ss.android.vc.meeting.module.mvp.BaseModuleControl
import com.ss.android.vc.meeting.module.statuspanel.model.StatusPanelItemType
import follow.MeetingFeatureHandler

/**
 * Extends BaseModuleControl, which receives the rootControl and rootViewControl that every method
 * here uses.
 */
class InterpretationRouter(
    rootControl: MeetingRootControl,
    rootViewControl: VCRootViewControl
) :
    BaseModuleControl(rootControl, rootViewControl) {

    fun dismissPanel() {
        rootControl.getPanelControl().dismissPanel()
    }

    fun setInterpretationEntryVisible(shown: Boolean) {
        rootControl.getFloatingToolbarControl().setWidgetVisible(FloatingToolbarWidgetType.Interpretation, shown)
    }

    fun setToolbarWidgetMargin(
        widgetType: FloatingToolbarWidgetType,
        bottomMargin: Int,
        height: Int
    ) {
        rootControl.getFloatingToolbarControl().setWidgetMargin(widgetType, bottomMargin, height)
    }

    fun setToolbarWidgetVisibility(widgetType: FloatingToolbarWidgetType, shown: Boolean) {
        rootControl.getFloatingToolbarControl().setWidgetVisible(widgetType, shown)
    }

    fun isAudioConnected(): Boolean {
        return rootControl.getAudioRouteControl()?.isAudioConnected() ?: false
    }

    /**
     * Reports the same breakout-control isInBreakoutRoom result as isInBreakoutRoom below.
     */
    fun isBreakoutRoomActive(): Boolean {
        return rootControl.getBreakoutRoomControl()?.isInBreakoutRoom() ?: false
    }

    fun isInBreakoutRoom(): Boolean {
        return rootControl.getBreakoutRoomControl()?.isInBreakoutRoom() ?: false
    }

    fun showStatusPanelItem() {
        rootControl.getStatusPanelControl().updateItem(StatusPanelItemType.Interpretation)
    }

    fun refreshBottomBar() {
        // Searches the root view's children for the bottom bar view; if none is found, the refresh
        // is skipped.
        val bottomBar = rootViewControl.findChildViewControl(MeetingBottomBarView::class.java)
        bottomBar?.refreshSwitchState()
    }

    fun isCloudRecordingOn(): Boolean {
        // Looks up the feature by MeetingFeatureHandler's key and safe-casts it. A missing
        // feature, or one of another type, reads as recording off.
        val handle = this.rootControl
            .getMeetingScope().getMeeting().getFeatureManager()
            .getFeature(MeetingFeatureHandler.key()) as? MeetingFeatureHandler
        return handle?.isCloudRecordingOn() ?: false
    }

    fun isSubtitleOn(): Boolean {
        // Uses the same lookup as isCloudRecordingOn; a missing handler reads as subtitles off.
        val handle = this.rootControl
            .getMeetingScope().getMeeting().getFeatureManager()
            .getFeature(MeetingFeatureHandler.key()) as? MeetingFeatureHandler
        return handle?.isSubtitleOn() ?: false
    }

    fun getInterpretationAvailable(): Boolean? {
        // Passes the handler's nullable answer through, giving null when the handler is missing.
        // The presenter treats null as unavailable.
        return ((this.rootControl
            .getMeetingScope().getMeeting().getFeatureManager()
            .getFeature(MeetingFeatureHandler.key()) as? MeetingFeatureHandler)?.isInterpretationAvailable())
    }

    fun getWhiteboard(): WhiteboardInfo? {
        return this.rootControl.getWhiteboardControl()?.getWhiteboardInfo()
    }

    fun getBreakoutRoom(): VCBreakoutRoomInfo? {
        return this.rootControl.getBreakoutRoomControl()?.getCurrentRoomInfo()
    }

    fun isBreakoutRoomJoinable(): Boolean {
        return this.rootControl.getBreakoutRoomControl()?.canJoin() ?: false
    }

    fun getFollowShareSubType(): FollowInfo.ShareSubType? {
        // Returns null when the handler, its follow info or the sub-type is missing.
        val handle = this.rootControl
            .getMeetingScope().getMeeting().getFeatureManager()
            .getFeature(MeetingFeatureHandler.key()) as? MeetingFeatureHandler
        return handle?.followInfo?.shareSubType
    }

    fun resetBottomStatus() {
        this.rootControl.getToolbarPanelControl().resetStatus()
    }

    fun resumeInterpretation() {
        this.rootControl.getBottomBarControl()?.resumeInterpretation()
    }

    fun updateSelfLanguage(languageType: LanguageType) {
        this.rootControl.getLanguageControl().updateSelfLanguage(languageType)
    }

    fun setImmersed(visible: Boolean) {
        this.rootControl.getImmersedView()?.setVisible(visible)
    }

    fun isSketchOn(): Boolean {
        return this.rootControl.getSketch()?.isSketchOn ?: false
    }

    fun getToolbarWidgetHeight(widgetType: FloatingToolbarWidgetType): Int {
        return this.rootControl.getFloatingToolbarControl().getWidgetHeight(widgetType)
    }

    fun isBottomBarShown(): Boolean? {
        // The answer may be null, and shouldShowInterpretationEntry treats null as not shown.
        return this.rootControl
            .getBottomBarControl().isShown()
    }

    fun adjustTopSpace(originTopSpace: Int, minTopSpace: Int) {
        this.rootControl.getFloatingToolbarControl().adjustTopSpace(originTopSpace, minTopSpace)
    }

    fun getActiveUser(): ByteviewUser? {
        // The current speaker reported by the speaker control, or null without one.
        return this.rootControl.getSpeakerControl()?.speaker
    }

    fun getInterpreterState(): Boolean? {
        // Returns the interpretation control's nullable state; the presenter maps null to false.
        return this.rootControl.getInterpretationControl().getInterpreterState()
    }

    fun notifyRoleUpdate(lastSelf: Participant?, currentSelf: Participant?) {
        // Forwards role changes to the meeting feature handler and does nothing when that feature
        // is not registered.
        val handler = this.rootControl.getMeetingScope().getMeeting().getFeatureManager()
            .getFeature(MeetingFeatureHandler.key()) as? MeetingFeatureHandler
        handler?.onSelfInterpretationRoleUpdate(lastSelf, currentSelf)
    }

    // Refreshes the toolbar panel after a 30 ms delay.
    fun postDelayedRefresh() {
        // The toolbar panel control is looked up only when the posted block runs, so the refresh
        // acts on whichever control exists at that time.
        ThreadUtils.postDelayed({
            (this.rootControl as MeetingRootControl).getToolbarPanelControl()
                .refresh()
        }, 30)
    }
}
