/*
 * Defines the contract between the transcription status control and its presenter. The outer
 * interface carries turn-status updates and a stop request whose callback receives a Boolean. The
 * nested presenter API is what the control can call back into: state queries, UI actions and
 * writes to meeting data. The presenter in this package registers itself with the control in its
 * init block and unregisters in onDestroy, so calls through this API reach it only between those
 * two points.
 */
package com.ss.android.vc.meeting.module.transcribe.status

import android.app.Activity
import com.ss.android.lark.pb.videochat.MeetingTranscriptResponse
import com.ss.android.vc.entity.InMeetingData.TranscribeStatusData
import com.ss.android.vc.entity.VCNotice
import com.ss.android.vc.entity.VcMsgInfo
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView
import com.ss.android.vc.net.service.VideoChatUser
import meeting.Meeting
import callback.RequestCallback
import audio.AudioStateModel

interface TranscribeStatusControl : MvpActionView{
    /**
     * The presenter answers these calls in one of three ways: by reading meetingService, by
     * delegating to the control, or by routing through TranscribeStatusRouter.
     */
    interface TranscribeStatusPresenterApi : MeetingModuleView{
        fun isRecordingActive(): Boolean

        fun isHostTranscribing(): Boolean

        fun getMeetingInfo(): Meeting?

        fun isMeetingActive(): Boolean

        fun getRemoteUser(): VideoChatUser?

        fun getTranscribeStatus(): TranscribeStatusData?

        fun showTranscribeContent()

        fun showTranscribeTips()

        /**
         * The presenter forwards this to the control's setAudioMute, not to the router's
         * muteAudio.
         */
        fun setAudioMuteByTranscribe(value: Boolean)

        fun showFloatingTip(activity: Activity, delay: Long)

        fun setTranscribeState(value: TranscribeStatusData?)

        fun isTranscribeAllowed(): Boolean

        fun isTranscribeOwner(): Boolean

        fun isSoloParticipant(): Boolean

        fun isTranscribeRunning(): Boolean

        fun isPrepared(): Boolean

        fun isTranscribing(): Boolean

        fun isInBreakoutRoom(): Boolean

        fun dismissTranscribeHint()

        fun openTranscribeContent()

        fun isTranscribeLocked(): Boolean

        fun isTranscribeEnding(): Boolean

        fun isAudioMuted(): Boolean

        fun isTranscribeSwitching(): Boolean

        fun isTranscribeContentShowing(): Boolean

        fun isStatusShown(): Boolean

        /**
         * The router passes all three flags to the audio/video control, adding notify = true.
         */
        fun muteAudio(isAudioMute: Boolean, requestByHost: Boolean, autoMute: Boolean)

        fun showTranscribeDetail()

        fun requestTranscript(callback: RequestCallback<MeetingTranscriptResponse>)

        fun getTranscribeMsg(): VcMsgInfo?

        fun getNotice(): VCNotice?

        fun updateMeetingState(isInMeeting: Boolean)

        /**
         * The presenter reads videoStatus from the meeting service's video status model and
         * returns false when that model is null.
         */
        fun isSingleInstanceOpen(): Boolean

        fun setNotice(notice: VCNotice?)

        fun setTranscribeEnabled(enabled: Boolean)

        fun setTranscribeMute(mute: Boolean)

        /**
         * The presenter hands the model to meetingService.updateAudioState without changing it.
         */
        fun sendMeetingArgs(args: AudioStateModel)
    }

    /**
     * The presenter implements this by passing the flag to its view control's updateTurnStatus.
     */
    fun updateTurnStatus(isTurnStatusPurpose: Boolean)

    /** Stops the meeting's transcription; [callback] hears whether it stopped. */
    fun stopTranscribing(callback: (Boolean) -> Unit)
}
