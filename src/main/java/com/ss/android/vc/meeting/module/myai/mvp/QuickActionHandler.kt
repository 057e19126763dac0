/*
 * Adapts BottomBarViewControl to the QuickActionListener that the assistant chat calls. Most
 * methods forward reads to the control. updateQuickActions moves the config change onto the UI
 * thread. onQuickActionClick builds the action arguments, sends them to the current chat view and
 * records tracking events.
 */
package com.ss.android.vc.meeting.module.myai.mvp

import com.ss.android.vc.common.utils.ThreadUtils
import com.ss.android.vc.entity.ActionType
import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MyAIQuickActionConfig
import com.ss.android.vc.statistics.event2.MyAIActionTracker
import com.ss.android.vc.statistics.event2.MyAISummaryTracker
import meetinglistener.MeetingListenerHolder
import quickaction.QuickActionListener

/**
 * 当 我的ai 点击快捷卡片时，根据上下文内容来返回给 ai 处理
 * @param self 传入父类指针，快速获取点击时需要的信息，如会议ID，当前的角色信息等
 */
class QuickActionHandler(
    private val self: BottomBarViewControl
) : QuickActionListener {

    /**
     * 获取快捷操作卡片配置信息
     */
    override fun getQuickActionConfigs(): List<MyAIQuickActionConfig> {
        return self.getQuickActionConfigs()
    }

    override fun isSpeakerSummaryEnabled(): Boolean {
        return self.isSpeakerSummaryEnabled()
    }

    override fun isMeetingSummaryEnabled(): Boolean {
        return self.isMeetingSummaryEnabled()
    }

    override fun getMeetingListenerHolder(): MeetingListenerHolder? {
        // Safe calls return null when there is no meeting service or no meeting data.
        return self.meetingService?.getMeetingData()?.getListenerHolder()
    }

    /**
     *  获取当前会议的 meetingId
     */
    override fun getMeetingId(): String {
        return self.meetingService.meetingId
    }

    /**
     * 动态更新快捷操作卡片的方法
     */
    override fun updateQuickActions(configs: List<MyAIQuickActionConfig>) {
        // Posted to the UI thread so the control's configs change there, whichever thread calls
        // this.
        ThreadUtils.runOnUIThread { self.updateQuickActionConfigs(configs) }
    }

    /**
     * 点击快捷操作卡片时触发
     * @param config 点击的卡片（完整）内容 的信息，包含 id， type
     * @param speaker 发言人信息
     */
    override fun onQuickActionClick(config: MyAIQuickActionConfig, speaker: InMeetingData.Speaker?) {
        // Set from the meeting-summary flag before sending, whatever the card type.
        self.actionPending = isMeetingSummaryEnabled()
        // When buildQuickActionArgs returns null or no chat view exists, nothing is sent, but the
        // click is still tracked below.
        self.buildQuickActionArgs(config, speaker)?.let {
            self.myAIChatView?.sendQuickAction(it)
        }
        MyAIActionTracker.trackQuickActionClick(
            self.meetingService,
            self.getChatInitParams()?.chatId,
            BottomBarControl.toTrackValue(config)
        )
        // Only the two summarize types get an extra summary event; every other type records just
        // the generic click.
        if (config.type == ActionType.SUMMARIZE_MEETING) {
            MyAISummaryTracker.Companion.getInstance().trackSummaryClick(
                self.meetingService?.videoChat,
                "summary_meeting",
                "vc_chat",
                self.isFromToolbar
            )
        } else if (config.type == ActionType.SUMMARIZE_PARTICIPANT) {
            MyAISummaryTracker.Companion.getInstance().trackSummaryClick(
                self.meetingService?.videoChat,
                "summary_speaker",
                "vc_chat",
                self.isFromToolbar
            )
        }
    }
}
