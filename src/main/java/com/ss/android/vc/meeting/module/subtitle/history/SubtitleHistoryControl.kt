/*
 * Relays subtitle events to whichever listener BaseControl currently reports through
 * _getControlListener, and carries a few requests the other way, to the meeting's subtitle view.
 * onPresenterCreate hands this control to that view as its model delegate, and onDestroy clears it
 * again. Each relay looks up the listener at the moment of the call and uses a safe call. With no
 * listener attached, an event is dropped and a query falls back to false or null. Two meeting
 * changes close the panel directly here: a switch to ACTIVITY display mode and a transform whose
 * destination is 5.
 */
package com.ss.android.vc.meeting.module.subtitle.history

import android.view.View
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.subtitle.GetSubtitleSettingEntity
import com.ss.android.vc.meeting.framework.meeting.DisplayMode
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.vc.base.platform.impl.VcLogger

class SubtitleHistoryControl(meetingFacade: MeetingService) : BaseControl<SubtitleHistoryViewDelegate, ControlPresenter>(
    meetingFacade, null), SubtitleControlContract {
    /**
     * Returned by getTAG and used as the tag of every VcLogger call in this class.
     */
    private val TAG = "SubtitleHistoryControl"

    /**
     * The constructor argument is also passed to BaseControl; this copy is what the class itself
     * uses to reach the subtitle view and the participant settings.
     */
    private val meetingFacade: MeetingService = meetingFacade

    /**
     * Every listener relay below follows this shape. Because the listener is fetched on each call
     * rather than cached, a listener attached later still receives the events that follow.
     */
    override fun onSubtitleStart() {
        val delegate = this._getControlListener()
        delegate?.onSubtitleStart()
    }

    override fun onSubtitleHidden() {
        val delegate = this._getControlListener()
        delegate?.onSubtitleHidden()
    }

    override fun onSubtitleVisibility(isShow: Boolean) {
        val delegate = this._getControlListener()
        delegate?.onSubtitleVisibility(isShow)
    }

    /**
     * Answers false rather than null while no listener is attached, so callers always get a plain
     * Boolean.
     */
    override fun isSubtitleShowing(): Boolean {
        val delegate = this._getControlListener()
        return delegate?.isSubtitleShowing() ?: false
    }

    override fun onSubtitleItemBound(itemView: View?, isSuitQuota: Boolean) {
        val delegate = this._getControlListener()
        delegate?.onSubtitleItemBound(itemView, isSuitQuota)
    }

    /**
     * Unlike the relays, this goes outward to the meeting's subtitle view.
     * SubtitleHistoryPresenter.setSubtitleVisible ends up here, and nothing happens when
     * getSubtitleView returns null.
     */
    fun setSubtitleVisible(isShow: Boolean) {
        meetingFacade.getSubtitleView()?.setSubtitleVisible(isShow)
    }

    override fun setPanelVisible(isShow: Boolean) {
        val delegate = this._getControlListener()
        delegate?.setPanelVisible(isShow)
    }

    override fun updateSubtitleSetting(subtitleSettingEntity: GetSubtitleSettingEntity) {
        val delegate = this._getControlListener()
        delegate?.updateSubtitleSetting(subtitleSettingEntity)
    }

    override fun setVoicePrintMasker(showMasker: Boolean) {
        val delegate = this._getControlListener()
        delegate?.setVoicePrintMasker(showMasker)
    }

    override fun onSubtitleToggled(isOn: Boolean, isFromMeetingInfoUpdate: Boolean) {
        val delegate = this._getControlListener()
        delegate?.onSubtitleToggled(isOn, isFromMeetingInfoUpdate)
    }

    override fun onTrialRemaining(remainTrialSecs: Long) {
        val delegate = this._getControlListener()
        delegate?.onTrialRemaining(remainTrialSecs)
    }

    override fun onSubtitleDismissed() {
        val delegate = this._getControlListener()
        delegate?.onSubtitleDismissed()
    }

    override fun onSubtitleData(subtitleData: MeetingSubtitleData?) {
        val delegate = this._getControlListener()
        delegate?.onSubtitleData(subtitleData)
    }

    override fun onSubtitleLanguageChanged(sutitleLang: String?, spokenLang: String?, isFromMeetingInfoUpdate: Boolean) {
        val delegate = this._getControlListener()
        delegate?.onSubtitleLanguageChanged(sutitleLang, spokenLang, isFromMeetingInfoUpdate)
    }

    override fun onSubtitleEnd() {
        val delegate = this._getControlListener()
        delegate?.onSubtitleEnd()
    }

    override fun onSubtitleError() {
        val delegate = this._getControlListener()
        delegate?.onSubtitleError()
    }

    override fun updateSubtitleStatus(subtitleStatusData: InMeetingData.SubtitleStatusData?) {
        val delegate = this._getControlListener()
        delegate?.updateSubtitleStatus(subtitleStatusData)
    }

    override fun onSubtitlePrepared() {
    }

    /**
     * The base handling runs first. Only a destination of ACTIVITY hides the panel; every other
     * destination, and src, are left alone.
     */
    override fun onDisplayModeChange(src: DisplayMode?, dst: DisplayMode?) {
        super.onDisplayModeChange(src, dst)
        if (dst == DisplayMode.ACTIVITY) {
            VcLogger.log(getTAG(), "[onDisplayModeChange]", "display activity")
            val delegate = this._getControlListener()
            delegate?.setPanelVisible(false)
        }
    }

    /**
     * Undoes the registration made in onPresenterCreate, so the subtitle view no longer holds this
     * control as its model delegate once it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        meetingFacade.getSubtitleView()?.setModelDelegate(null)
    }

    override fun onParticipantsNameChanged() {
        val delegate = this._getControlListener()
        delegate?.onParticipantsNameChanged()
    }

    /**
     * Passes this control, as a SubtitleControlContract, to the subtitle view as its model
     * delegate. If there is no subtitle view at this point, nothing is registered and the relays
     * receive no calls from it.
     */
    override fun onPresenterCreate() {
        meetingFacade.getSubtitleView()?.setModelDelegate(this)
    }

    /**
     * Only dst is checked; src and event are ignored. The panel is closed before the log line is
     * written.
     */
    override fun onTransform(src: Int, dst: Int, event: Int) {
        // 5: the meeting has ended
        if (dst == 5) {
            val delegate = this._getControlListener()
            delegate?.setPanelVisible(false)
            VcLogger.log(getTAG(), "[onTransform]", "meeting end")
        }
    }

    /**
     * Returns an empty string when the participant settings or their subtitleLanguage is null.
     * SubtitleHistoryPresenter.getSubtitleLanguage reads its value from here.
     */
    fun currentSubtitleLanguage(): String {
        return meetingFacade.getParticipantSettings()?.subtitleLanguage ?: ""
    }

    /** Read from the listener at each call: null only while no listener is attached. */
    override fun getVideoChat(): VideoChat? {
        return this._getControlListener()?.getVideoChat()
    }

    override fun getTAG(): String {
        return TAG
    }
}
