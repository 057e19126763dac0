package com.ss.android.vc.meeting.module.chat.mvp

import android.app.Activity
import android.widget.ImageView
import androidx.arch.core.util.Function
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.chat.DisplayRule
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.module.mvp.MeetingModuleView
import com.ss.android.vc.mvpBase.MvpActionView
import kotlin.jvm.functions.Function1
import request.RequestCallback
import messagestatus.MessageStatus
import chatmessage.ChatMessage
import translation.TranslateListener
import meetingdata.MeetingParticipantData
import vc.chat.control.VcChatFunctionDetail

/**
 * Actions the meeting UI calls on the chat module. In ChatPresenter2, getLiveChatMode returns 0
 * when no live chat exists, and autoShowKeyboard only reaches the dialog path of showChat.
 */
interface ChatContract : MvpActionView {

    fun getLiveChatMode(): Int
    fun setPureMode(isInPureMode : Boolean)
    fun showChat(mActivity: Activity?, autoShowKeyboard: Boolean)

    fun setSubtitleVisible(isSubtitleOn: Boolean)

    /**
     * Everything the chat presenter needs from the meeting host: message paging, translation,
     * participants, input state and chat availability.
     */
    interface ChatPresenterDependency : MeetingModuleView {
        fun isTranslateEnabled(): Boolean
        fun getTranslateConfig(): VcChatFunctionDetail?
        fun onPause()
        fun isLiveSubtitle(): Boolean
        fun getVideoChat(): VideoChat?
        fun isMeetingLive(): Boolean
        fun sendMessage(message: ChatMessage?)

        // Paging counters. The setters below write the same values these getters read, so keep the
        // pairs in step.
        fun getCurrentPosition(): Int
        fun getTotalCount(): Int
        fun getMaxCount(): Int
        fun getPosition(): Int
        fun getUnreadCount(): Int
        val badgeCount: Int

        fun loadMessages(pullLastPage: Boolean)

        fun setCurrentPosition(position: Int)

        fun setPosition(num: Int)

        fun setLimit(num: Int)

        fun setMaxCount(num: Int)

        fun onOrientationChanged(isLandscape: Boolean)

        fun isSubtitleOn(): Boolean
        fun getDisplayName(): String
        fun getChatName(): String?
        fun getChatId(): String?
        fun canLoadMore(): Boolean
        fun saveMemoryText(memoryText: String?)
        fun setTargetLanguage(messageId: String?, targetLanguage: String?)
        fun isTranslated(messageId: String?): Boolean
        fun startTranslate()
        fun setDisplayRule(messageId: String?, displayRule: DisplayRule?)
        fun removeMessage(messageId: String?)
        fun addTranslateListener(listener: TranslateListener)
        fun openLanguageSetting(activity: Activity)
        fun isTranslateOpened(): Boolean
        fun getTranslateLanguage(): String?
        fun addMessageListener(listener: ChatPresenterControl.MessageListener)
        fun onClear()
        fun isScrolling(): Boolean
        fun clearMessages()
        fun findParticipant(uid: String?, type: ParticipantType?, deviceId: String?): Participant?
        fun getParticipant(uid: String?, type: ParticipantType?, deviceId: String?): Participant?
        fun getFollowInfo(): FollowInfo?
        fun hideLoading()
        fun removeTranslateListener(listener: TranslateListener)
        fun removeMessageListener(listener: ChatPresenterControl.MessageListener)
        fun onResumeChat()
        fun onStartChat()
        fun isBusy(): Boolean
        fun isPanelShown(): Boolean
        fun isEnabled(): Boolean
        fun isInPureMode(): Boolean
        fun isKeyboardShown(): Boolean
        fun isLandscape(): Boolean
        fun isTranslateSupported(): Boolean
        fun getMeetingSource(): VideoChat.MeetingSource?
        fun appendRichText(text: RichText?)
        fun isMutedChat(): Boolean
        fun getHost(): Participant?
        fun onClickUser(activity: Activity?, user: ByteviewUser?)
        fun isReadOnly(): Boolean
        fun restoreMemoryText(memoryText: String)
        fun showPresenterAvatar(avatarKey: String?, userId: String?, userType: ParticipantType?, mPresenterIv: ImageView, width: Int, height: Int)
        fun showTranslateDialog(activity: Activity?, callback: Function<CharSequence?, Unit?>)
        fun onRetry()
        fun getParticipantRole(): ParticipantRole
        fun startChat()
        fun isSelf(user: ByteviewUser?): Boolean
        fun isChatOpen(): Boolean
        fun canSend(): Boolean
        // Results are delivered through the callback as a list of strings, not returned.
        fun translateText(originalText: String?, language: String?, callback: RequestCallback<List<String>>)
        // The action may receive a null change.
        fun observeRoom(action: Function1<MeetingParticipantData.ParticipantChange?, Unit>)
        fun getMessageStatus(messageId: String?): MessageStatus?
        fun isActive(): Boolean
        fun setKeyboardVisible(flag: Boolean)
        // ChatPresenter2 uses this to choose live chat or the dialog, to skip badge updates, and
        // to gate refreshes.
        fun isChatAvailable(): Boolean
        fun isRoomLocked(): Boolean
    }
}
