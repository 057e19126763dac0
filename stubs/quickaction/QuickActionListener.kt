// Stand-in for the AI assistant SDK's quick actions: what the chat view asks of the app for its
// quick-action cards, and the handler it is opened with.
package quickaction

import com.ss.android.vc.entity.InMeetingData
import com.ss.android.vc.entity.MyAIQuickActionConfig
import meetinglistener.MeetingListenerHolder

interface QuickActionListener {
    fun getQuickActionConfigs(): List<MyAIQuickActionConfig>
    fun isSpeakerSummaryEnabled(): Boolean
    fun isMeetingSummaryEnabled(): Boolean
    fun getMeetingListenerHolder(): MeetingListenerHolder?
    fun getMeetingId(): String
    fun updateQuickActions(configs: List<MyAIQuickActionConfig>)
    fun onQuickActionClick(config: MyAIQuickActionConfig, speaker: InMeetingData.Speaker?)
}

class QuickActionParams(val target: QuickActionListener?)
