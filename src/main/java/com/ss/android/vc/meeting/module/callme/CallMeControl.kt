/*
 * Drives the call-me audio feature of a meeting. It switches among audio modes 1, 2 and 3, handled
 * by switchToInternetAudio, switchToPstnAudio and switchToDisconnectedAudio. It also keeps the
 * call-me flags in the meeting data, sets the RTC capture and mute state, and reports mode changes
 * to the server. User choices come in through onAudioModeChanged and requestCancelCallMe, and both
 * end in postChangeAudioMode. Server updates come in through updateAudioMode, which either runs a
 * switch routine or restores the stored mode. Toasts and notifyAudioMode are posted to the main
 * thread, and dialogs and info panels go to the control listener.
 */
package com.ss.android.vc.meeting.module.callme

import android.app.Activity
import com.ss.android.lark.dajybz611.R
import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.common.utils.ToastUtils
import com.ss.android.vc.entity.CallMeInfo
import com.ss.android.vc.entity.ParticipantMeetingRole
import com.ss.android.vc.meeting.module.mvp.BaseControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter
import com.ss.android.vc.meeting.module.mvptemp.MeetingService
import com.ss.android.vc.net.service.VCFunctionSwitchService
import com.ss.android.vc.statistics.event2.MeetingEventReporter
import com.ss.vc.base.platform.impl.Logger2
import com.ss.vc.entity.callme.CallMeAudioMode
import com.ss.vc.network.biz.request.participant.ParticipantChangeSettings

/**
 * 呼叫我加入会议
 *
 * @see BaseControl
 * @see ControlPresenter
 */
class CallMeControl(meetingService: MeetingService) : BaseControl<CallMeListener, ControlPresenter>(meetingService, null),
        MvpPresenterBase {

    private val tag = "CallMeControl"
    private var wasInMeeting: Boolean = false

    override fun getTAG(): String {
        return tag
    }

    override fun onPresenterCreate() {
    }

    /**
     * The calling flag is true only for mode 2. The calling tips are shown for mode 2 and removed
     * for every other mode. The request is sent with reason 0, while requestCancelCallMe uses
     * reason 1.
     */
    override fun onAudioModeChanged(@CallMeAudioMode audioMode: Int) {
        wasInMeeting = meetingService.isOnTheCall
        setCalling(audioMode == 2)

        if (audioMode == 2) {
            CallMeUtils.showCallingTips()
        } else {
            CallMeUtils.removeCallingTips(meetingService?.meetingId)
        }
        postChangeAudioMode(audioMode, 0)
    }

    override fun showCallMeDialog(activity: Activity?, @CallMeAudioMode curMode: Int, listener: CallMeDialog.CallMeDialogListener?) {
        ThreadUtils.runOnMainThread {
            _getControlListener()?.showCallMe(activity, curMode, listener)
        }
    }

    /**
     * Tips appear only when CallMeUtils allows them, call-me is enabled in the meeting data, and
     * no tips are already showing.
     */
    fun showCallMeTipsIfNeeded() {
        if (CallMeUtils.canShowCallingTips()) {
            if (meetingService.meetingSpecificData?.isCallMeEnabled() == true && !meetingService.isCallMeTipsShowing()) {
                Logger2.info(tag, "[showCallMeTipsIfNeed]", "showCallingTips")
                CallMeUtils.showCallingTips()
            }
        }
    }

    override fun updateAudioMode(@CallMeAudioMode audioMode: Int, hasChanged: Boolean?, callMeInfo: CallMeInfo?, roomsInfoChanged: Boolean) {
        Logger2.info(tag, "updateAudioMode", "meetingId=${meetingService.meetingId}, audioMode=$audioMode, hasChanged=$hasChanged")
        // Tips are cleared whenever the participant's call-me status is IDLE or ON_THE_CALL,
        // whichever audio-mode branch follows.
        if (isCallMeEnabled && (callMeInfo?.status == CallMeInfo.ParticipantStatus.IDLE
                        || callMeInfo?.status == CallMeInfo.ParticipantStatus.ON_THE_CALL)) {
            Logger2.info(tag, "updateAudioMode", "removeCallingTips")
            CallMeUtils.removeCallingTips(meetingService?.meetingId)
        }
        // When hasChanged is true, a nonzero mode is stored and the calling and enter flags are
        // cleared before switching; mode 0 stores nothing and matches no branch of the when.
        // Example: hasChanged true with audioMode 2 stores 2 and runs switchToPstnAudio. A null
        // hasChanged takes the else path, the same as false.
        if (hasChanged == true) {
            if (audioMode != 0) {
                setAudioMode(audioMode)
                setCalling(false)
                setEnterCallMe(false)
            }

            when (audioMode) {
                1 -> switchToInternetAudio()
                2 -> switchToPstnAudio()
                3 -> switchToDisconnectedAudio()
                else -> {
                    // do nothing
                }
            }
        } else {
            // Call-me info is shown only for an IDLE status while call-me is enabled.
            if (callMeInfo != null && callMeInfo.status == CallMeInfo.ParticipantStatus.IDLE && isCallMeEnabled) {
                _getControlListener()?.showCallMeInfo(callMeInfo)
            }

            // 仍在通话中时恢复 PSTN 语音
            if (audioMode == 2 && isOnTheCall && callMeInfo?.status == CallMeInfo.ParticipantStatus.ON_THE_CALL) {
                Logger2.info(tag, "updateAudioMode", "enter with pstn again!")
                setAudioMode(2)
                setCalling(false)
                setEnterCallMe(false)
                setRtcMuted(isAudioOn)
                ThreadUtils.postOnMainThread {
                    notifyAudioMode(2)
                }
            } else if (audioMode == 3 && isOnTheCall && callMeInfo?.status == CallMeInfo.ParticipantStatus.IDLE) {
                Logger2.info(tag, "updateAudioMode", "enter with pstn failed!")
                setAudioMode(3)
                setCalling(false)
                setEnterCallMe(false)
                setMuteInCallMe(true)
                setRtcMuted(true)
                ThreadUtils.postOnMainThread {
                    notifyAudioMode(3)
                }
            } else {
                // In every other case a nonzero mode is only stored, and listeners are notified
                // only when the rooms info changed; mode 0 is ignored.
                if (audioMode != 0) {
                    setAudioMode(audioMode)
                    if (roomsInfoChanged) {
                        notifyAudioMode(audioMode)
                    }
                }
                if (callMeInfo != null && callMeInfo.status == CallMeInfo.ParticipantStatus.IDLE && isCallMeEnabled) {
                    setCalling(false)
                }
            }
        }
    }

    /**
     * Treats missing meeting data as allowed, so only an explicit false blocks the microphone.
     */
    private fun canUseAudio(): Boolean {
        return meetingService.meetingSpecificData?.isAudioAllowed() != false
    }

    private fun switchToInternetAudio() {
        Logger2.info(tag, "[switchToInternetAudio]", "")

        // 已静音且可停止采集时，不开启本地音频采集
        if (meetingService.isMicrophoneMuted && isAudioOn) {
            Logger2.info(tag, "[switchToInternetAudio]", "mute && canStopAudioCapture, don't audio capture")
        } else if (VCFunctionSwitchService.getAudienceNoAudio() && meetingService.byteRtc?.isInAudienceMode == true) {
            Logger2.info(tag, "[switchToInternetAudio]", "audienceMode, don't audio capture")
        } else {
            startAudioCapture()
        }

        // The mic mute follows canUseAudio, so a meeting that disallows audio keeps the RTC mic
        // muted even after capture starts.
        setRtcMicMuted(!canUseAudio())
        setRtcMuted(isAudioOn)

        ThreadUtils.postOnMainThread {
            notifyAudioMode(1)

            var showUsingInternetAudioTips = true
            if (VCFunctionSwitchService.getAudienceNoAudio()) {
                if (meetingService.byteRtc?.isInAudienceMode == true) {
                    showUsingInternetAudioTips = false
                }
            }

            // 若在观众模式，则不需要显示“已切回麦克风语音”的toast
            if (showUsingInternetAudioTips) {
                ToastUtils.showToast(R.string.View_MV_UsingDeviceAudioNow)
            }
        }
    }

    /**
     * Mutes at every level: the meeting data mute flag with source "callMe", local capture, and
     * both RTC mute calls.
     */
    private fun switchToDisconnectedAudio() {
        setMuteInCallMe(true)
        stopAudioCapture()
        setRtcMicMuted(true)
        setRtcMuted(true)

        ThreadUtils.postOnMainThread {
            notifyAudioMode(3)
            // The toast is shown only in the meeting. Outside it, wasInMeeting is set instead.
            if (!meetingService.isOnTheCall) {
                wasInMeeting = true
            } else {
                ToastUtils.showToast(R.string.View_MV_AudioDisconnected_Note)
            }
        }
    }

    /**
     * Stops local capture and mutes the RTC mic, then notifies listeners of mode 2 and shows the
     * phone-audio toast on the main thread.
     */
    private fun switchToPstnAudio() {
        Logger2.info(tag, "[switchToPstnAudio]", "")
        stopAudioCapture()
        setRtcMicMuted(true)
        setRtcMuted(isAudioOn)

        ThreadUtils.postOnMainThread {
            notifyAudioMode(2)
            ToastUtils.showToast(R.string.View_MV_UsinPhoneAudio)
        }
    }

    private fun startAudioCapture() {
        meetingService.byteRtc?.startCapture()
    }

    private fun stopAudioCapture() {
        meetingService.byteRtc?.stopCapture()
    }

    override fun requestCancelCallMe() {
        Logger2.info(tag, "requestCancelCallme", "start")
        // Sends the currently stored audio mode again with reason 1 rather than a new mode, then
        // reports a "cancel" popup click for call_me.
        postChangeAudioMode(audioMode, 1)

        val videoChat = meetingService?.videoChat
        MeetingEventReporter.reportPopupClick(videoChat, meetingService?.meetingSource, "vc_meeting_popup_click", "cancel", content = "call_me")
    }

    /**
     * 是否开启呼叫我加入
     */
    private val isCallMeEnabled: Boolean
        get() = meetingService.meetingSpecificData?.isCallMeEnabled() == true

    /**
     * 当前是否正在通话中
     */
    private val isOnTheCall: Boolean
        get() = meetingService.meetingSpecificData?.isOnTheCall() == true

    private val audioMode: Int
        get() = meetingService.meetingSpecificData.audioMode

    /**
     * Missing meeting data counts as audio on here, while isCallMeEnabled and isOnTheCall count it
     * as false.
     */
    private val isAudioOn: Boolean
        get() = meetingService.meetingSpecificData?.isAudioOn() != false

    private val meetingRole: ParticipantMeetingRole?
        get() = meetingService.participantMeetingRole

    private fun setAudioMode(audioMode: Int) {
        meetingService.meetingSpecificData?.setAudioMode(audioMode)
    }

    private fun setMuteInCallMe(mute: Boolean) {
        meetingService.meetingSpecificData?.setMuted(mute, "callMe")
    }

    private fun setRtcMuted(mute: Boolean) {
        meetingService.byteRtc?.setMuted(mute)
    }

    private fun setRtcMicMuted(mute: Boolean) {
        meetingService.byteRtc?.setMicMuted(mute)
    }

    private fun setCalling(isCalling: Boolean) {
        meetingService.meetingSpecificData?.setCalling(isCalling)
    }

    private fun setEnterCallMe(isEnterCallMe: Boolean) {
        meetingService.meetingSpecificData?.setEnterCallMe(isEnterCallMe)
    }

    private fun notifyAudioMode(@CallMeAudioMode mode: Int) {
        _getControlListener()?.notifyAudioMode(mode)
    }

    /**
     * The role and meeting id are read once here, so the callback answers with the values at
     * request time even if the service changes before sending. The outcome is only logged, and an
     * error leaves the local state as it is.
     */
    private fun postChangeAudioMode(@CallMeAudioMode audioMode: Int, @ChangeAudioReason reason: Int) {
        Logger2.info(tag, "[postChangeAudioMode]", "meetingId=${meetingService.meetingId}, Mode=$audioMode, reason=$reason")

        val meetingRole = this.meetingRole
        val meetingId = meetingService.meetingId

        ParticipantChangeSettings().setCallback(object : ParticipantChangeSettings.ChangeSettingsCallback {
            override fun getReason(): Int? {
                return reason
            }

            override fun getMeetingRole(): ParticipantMeetingRole? {
                return meetingRole
            }

            override fun getResult(): Void? {
                return null
            }

            override fun getAudioMode(): Int? {
                return audioMode
            }

            override fun getMeetingId(): String {
                return meetingId
            }
        }).setContext(meetingService.userComponentContext.requestContext)
                .onSuccess { data -> Logger2.info(tag, "[postChangeAudioMode]", "onSuccess") }
                .onError { errInfo -> Logger2.info(tag, "[postChangeAudioMode]", "onError = $errInfo") }
                .send()

    }

}
