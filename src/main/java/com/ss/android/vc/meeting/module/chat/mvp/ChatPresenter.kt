package com.ss.android.vc.meeting.module.chat.mvp

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.arch.core.util.Function
import chatmessage.ChatMessage
import meetingdata.MeetingParticipantData
import vc.chat.control.VcChatFunctionDetail
import com.ss.android.lark.widget.richtext.RichText
import com.ss.android.vc.common.utils.MeetingAvatarUtil
import com.ss.android.vc.entity.ByteviewUser
import com.ss.android.vc.entity.Participant
import com.ss.android.vc.entity.ParticipantRole
import com.ss.android.vc.entity.ParticipantType
import com.ss.android.vc.entity.VideoChat
import com.ss.android.vc.entity.chat.DisplayRule
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.module.bottombar.BottomBarState
import com.ss.android.vc.meeting.module.chat.ChatBadgeManager
import com.ss.android.vc.meeting.module.chat.translate.ChatTranslateHelper
import com.ss.android.vc.meeting.module.chat.translate.TranslateSettingsManager
import com.ss.android.vc.meeting.module.mvp.BaseTopBarRouter
import com.ss.android.vc.meeting.utils.ByteviewUserUtil
import com.ss.android.vc.meeting.utils.ParticipantUtil
import messagestatus.MessageStatus
import request.RequestCallback
import translate.TranslateListener

/**
 * Answers ChatView and ChatPanelView queries by delegating to control, router and meetingService.
 * Router and viewControl may be null, so queries backed by them fall back to false, null, zero or
 * a no-op.
 */
class ChatPresenter(control: ChatPresenterControl, chatViewControl: ChatViewControl?, router: ChatRouter?)
    : BaseTopBarRouter<ChatPresenterControl, ChatViewControl, ChatRouter>(control, chatViewControl, router),
    ChatView.ChatViewListener, ChatPanelView.ChatPresenterDependency {

    private val tag: String = "ChatPresenter"
    override fun getTAG(): String {
        return tag
    }

    override fun addMessageListener(listener: ChatPresenterControl.MessageListener) {
        control.addMessageListener(listener)
    }

    override fun clearMessages() {
        control.clearMessages()
    }

    override fun isTranslateEnabled(): Boolean {
        return ChatTranslateHelper.isTranslationEnabled
    }

    override fun getChatName(): String {
        return control.chatName
    }

    override fun isAutoTranslate(): Boolean {
        return control.isAutoTranslate
    }

    override fun isInputVisible(): Boolean {
        return this.viewControl?.isChatVisible() == true
    }

    override fun startTranslate() {
        control.startTranslate()
    }

    override fun onRetry() {
        // Retry only refreshes the subtitle panel and bottom bar through ChatRouter.release; no
        // messages are pulled here.
        router?.release()
    }

    override fun setDisplayRule(messageId: String?, displayRule: DisplayRule?) {
        // No-op.
    }

    override fun isMuted(): Boolean {
        return control.isMuted
    }

    override fun removeMessage(messageId: String?) {
        control.removeMessage(messageId)
    }

    override fun addTranslateListener(listener: TranslateListener) {
        router?.addChatListener(listener)
    }

    override fun getFollowInfo(): FollowInfo? {
        return router?.followInfo
    }

    override fun appendRichText(text: RichText?) {
        control.appendRichText(text)
    }

    override fun openLanguageSetting(activity: Activity) {
        control.openLanguageSetting(activity)
    }

    override fun setUnreadBadge(num: Int) {
        control.setUnreadBadge(num)
    }

    override fun translateText(
        originalText: String?,
        language: String?,
        callback: RequestCallback<List<String>>) {
        router?.translateText(originalText, language, callback)
    }

    override fun setTargetLanguage(messageId: String?, targetLanguage: String?) {
        router?.setTargetLanguage(messageId, targetLanguage)
    }

    override fun isLandscape(): Boolean {
        return control.isLandscape
    }

    override fun hideLoading() {
        control.hideLoading()
    }

    override fun showPresenterAvatar(
        caltParticipantId: String?,
        userId: String?,
        participantType: ParticipantType?,
        imageView: ImageView,
        width: Int,
        height: Int
    ) {
        MeetingAvatarUtil.loadAvatar(meetingService, caltParticipantId, userId, participantType, imageView, width, height)
    }

    override fun isInPureMode(): Boolean {
        val currentRouter = this.router
        // True when there is no router. False only when a router exists and reports
        // isChatAvailable as false.
        return !(currentRouter != null && !currentRouter.isChatAvailable)
    }

    override fun getMaxCount(): Int {
        return control.maxCount
    }

    override fun isSubtitleOn(): Boolean {
        return control.isSubtitleOn()
    }

    override fun getUnreadCount(): Int {
        return control.unreadCount
    }

    /**
     * One unread count feeds the view, the bottom bar, the top bar and ChatBadgeManager. The badge
     * manager is updated even when router or viewControl is null.
     */
    override fun updateUnreadBadge(unreadCount: Int) {
        viewControl?.updateUnreadCount(unreadCount)
        val state = createUnreadState(unreadCount)
        router?.updateBottomBar(state)
        router?.updateTopBar(state)
        ChatBadgeManager.onUnreadCountChanged(unreadCount)
    }

    /**
     * A missing router gives 0 for the participant and vote counts, so the state still carries the
     * unread count. For example, 5 unread with no router gives BottomBarState(5, 0, 0).
     */
    private fun createUnreadState(unreadCount: Int): BottomBarState {
        return BottomBarState(
            unreadCount,
            router?.participantCount ?: 0,
            router?.voteCount ?: 0
        )
    }

    override fun onStartChat() {
        control.onStartChat()
    }

    override fun observeRoom(listener: (MeetingParticipantData.ParticipantChange?) -> Unit) {
        control.observeRoom(listener)
    }

    override fun onOpenChat(activity: Activity?) {
        viewControl?.showChat(activity, false)
    }

    override fun onStop() {
        control.onStop()
    }

    override fun isActive(): Boolean {
        return meetingService?.meetingSettings?.isActiveFlag == true
    }

    override fun onRefreshMessages() {
        router?.startSubtitles()
    }

    override fun isTranslated(messageId: String?): Boolean {
        return router?.hasMessage(messageId) == true
    }

    override fun getParticipantRole(): ParticipantRole {
        return meetingService.participantRole
    }

    override fun isSubtitleEnabled(): Boolean {
        return router?.isSubtitleEnabled == true
    }

    override fun getParticipant(uid: String?, type: ParticipantType?, deviceId: String?): Participant? {
        // Returns null when meeting data or its meeting info is absent.
        val meetingInfo = meetingService?.meetingData?.getMeetingInfo2()
        return meetingInfo?.getParticipant(uid, type, deviceId)
    }

    override fun isChatPinned(): Boolean {
        return router?.isChatPinned == true
    }

    override fun getNewMessageCount(): Int {
        return control.newMessageCount
    }

    override fun isSettingEnabled(): Boolean {
        return meetingService?.meetingSettings?.isEnabledFlag == true
    }

    override fun saveMemoryText(memoryText: String?) {
        router?.setMemoryText(memoryText)
    }

    override fun updateMemoryText(memoryText: String?) {
        control.updateMemoryText(memoryText)
    }

    override fun refreshTopBar() {
        router?.refreshTopBar()
    }

    override fun setBottomBarVisible(flag: Boolean) {
        router?.setBottomBarVisible(flag)
    }

    override fun isInputEnabled(): Boolean {
        return control.isInputEnabled
    }

    override fun pullMessages(pullLastPage: Boolean) {
        control.pullMessages(pullLastPage)
    }

    override fun onClickUser(activity: Activity?, user: ByteviewUser?) {
        ByteviewUserUtil.openUserDetail(activity, meetingService?.meetingConfig, user)
    }

    override fun getMeetingSource(): VideoChat.MeetingSource? {
        return meetingService?.meetingSource
    }

    override fun isSelf(participantId: ByteviewUser?): Boolean {
        return ByteviewUserUtil.isSelfUser(meetingService?.meetingConfig, participantId)
    }

    override fun isChatAvailable(): Boolean {
        return router?.isChatFeatureOn == true
    }

    override fun isPanelShown(): Boolean {
        return control.isPanelShown
    }

    override fun getChatId(): String? {
        return control.chatId
    }

    override fun getCurrentPosition(): Int {
        return control.currentPosition
    }

    override fun getVideoChat(): VideoChat? {
        return meetingService?.videoChat
    }

    override fun onOrientationChanged(isLandscape: Boolean) {
        control.onOrientationChanged(isLandscape)
    }

    override fun onResumeChat() {
        control.onResumeChat()
    }

    override fun isReadOnly(): Boolean {
        return meetingService?.isReadOnly() == true
    }

    override fun isTranslateOpened(): Boolean {
        return TranslateSettingsManager.isEnabled()
    }

    override fun onBindItemView(view: View?) {
        // A null view is dropped rather than passed to bindItemView.
        if (null != view) {
            viewControl?.bindItemView(view)
        }
    }

    override fun findParticipant(uid: String?, type: ParticipantType?, chatLarkId: String?): Participant? {
        val meetingInfo = meetingService?.meetingData?.getMeetingInfo2()
        // Same null fallback as getParticipant, but the lookup is keyed by chatLarkId instead of
        // deviceId.
        return meetingInfo?.findParticipant(uid, type, chatLarkId)
    }

    override fun getHost(): Participant? {
        return meetingService.host
    }

    override fun setPosition(position: Int) {
        control.setPosition(position)
    }

    override fun getTranslateConfig(): VcChatFunctionDetail? {
        return control.translateConfig
    }

    override fun showTranslateDialog(activity: Activity?, callback: Function<CharSequence?, Unit?>) {
        router?.showMessageDialog(activity, callback)
    }

    override fun removeTranslateListener(listener: TranslateListener) {
        router?.removeChatListener(listener)
    }

    override fun getPosition(): Int {
        return control.position
    }

    override fun isMutedChat(): Boolean {
        return meetingService?.isMutedChat() == true
    }

    override fun setLimit(limit: Int) {
        control.setLimit(limit)
    }

    override fun removeMessageListener(listener: ChatPresenterControl.MessageListener) {
        control.removeMessageListener(listener)
    }

    override fun setCurrentPosition(position: Int) {
        // position and currentPosition are separate properties on control. This one is assigned
        // directly, while setPosition goes through control.setPosition.
        control.currentPosition = position
    }

    override fun isScrolling(): Boolean {
        return control.isScrolling()
    }

    override fun onClear() {
        control.onClear()
    }

    override fun sendMessage(message: ChatMessage?) {
        control.sendMessage(message)
    }

    override fun isBusy(): Boolean {
        return router?.isBusy == true
    }

    override fun onLoadMore() {
        // Refreshes only when the router reports the chat feature on. Without a router, or with
        // the feature off, load-more does nothing.
        if (isChatAvailable()) {
            viewControl?.refreshLiveChatView()
        }
    }

    override fun isChatOpen(): Boolean {
        return meetingService?.isChatOpen == true
    }

    /**
     * Read from control on every access; not cached here.
     */
    override val badgeCount: Int
        get() = control.getBadgeCount()

    override fun canLoadMore(): Boolean {
        return control.canLoadMore()
    }

    override fun onPause() {
        control.onPause()
    }

    override fun getMessageStatus(messageId: String?): MessageStatus? {
        return router?.getMessage(messageId)
    }

    override fun getTranslateLanguage(): String? {
        return TranslateSettingsManager.getSavedLanguage()
    }

    override fun isLiveSubtitle(): Boolean {
        return ParticipantUtil.isLiveSubtitleEnabled(meetingService?.meetingConfig)
    }

    override fun getDisplayName(): String {
        return control.displayName
    }

    override fun onHideInput() {
        control.setKeyboardVisible(false)
    }

    override fun isMeetingLive(): Boolean {
        return meetingService.liveStreaming?.isLiveStreaming() == true
    }

    override fun getTotalCount(): Int {
        return control.totalCount
    }

    override fun loadMessages(pullLastPage: Boolean) {
        control.pullMessages(pullLastPage)
    }

    override fun setMaxCount(num: Int) {
        control.setLimit(num)
    }

    override fun isEnabled(): Boolean {
        return control.isInputEnabled
    }

    override fun isKeyboardShown(): Boolean {
        return control.isKeyboardShown
    }

    override fun setKeyboardVisible(flag: Boolean) {
        control.setKeyboardVisible(flag)
    }

    override fun isTranslateSupported(): Boolean {
        return TranslateSettingsManager.getSupportLanguages().isNotEmpty()
    }

    override fun restoreMemoryText(memoryText: String) {
        control.updateMemoryText(memoryText)
    }

    override fun startChat() {
        control.onStartChat()
    }

    override fun canSend(): Boolean {
        return control.isInputEnabled
    }

    override fun isRoomLocked(): Boolean {
        return meetingService.isLocked()
    }

}
