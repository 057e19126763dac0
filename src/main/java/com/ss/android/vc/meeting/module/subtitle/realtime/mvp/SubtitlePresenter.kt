/*
 * Forwards subtitle events to the root control's voiceprint control: subtitles turning off and
 * speaker changes, plus a query of whether voiceprint is active. Each call uses a safe call on
 * getVoiceprintControl(), so when there is no control nothing is forwarded.
 */
package com.ss.android.vc.meeting.module.subtitle.realtime.mvp

import com.ss.android.vc.entity.MeetingSubtitleData
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.mvp.ControlPresenter

class SubtitlePresenter(rootControl: MeetingRootControl) : ControlPresenter(rootControl) {
    /**
     * 字幕开关动作相应处理
     *
     * @param isOn 字幕开关动作（isOn: 开; isOff: 关）
     */
    fun handleSubtitleOnOff(isOn: Boolean) {
        // 关闭字幕时通知声纹模块
        if (!isOn) {
            rootControl.getVoiceprintControl()?.onSubtitleTurnedOff()
        }
    }

    /**
     * 发言人切换时，将发言人 ID 同步给声纹模块
     */
    fun onSpeakerChanged(ssdSpeaker: MeetingSubtitleData.SSDSpeaker) {
        rootControl.getVoiceprintControl()?.onSpeakerChanged(ssdSpeaker.userId)
    }

    fun isVoiceprintActive(): Boolean {
        // With no control the result is false.
        return rootControl.getVoiceprintControl()?.isActive() ?: false
    }
}
