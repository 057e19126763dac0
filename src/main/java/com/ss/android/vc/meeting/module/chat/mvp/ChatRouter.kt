/*
 * Routes chat requests to the rest of the meeting screen. View-level work finds the subtitle
 * panel, the bottom bar view or the top bar presenter in the root view control. Data calls go to
 * the root control's chat presenter, chat view, bottom bar, breakout module and session modules.
 * Most lookups are nullable, so a missing target turns a call into a no-op or a false or zero
 * result. ChatPresenter calls in here, and several methods hand straight back to the root chat
 * presenter, so neither class holds chat state of its own.
 */
package com.ss.android.vc.meeting.module.chat.mvp

import android.app.Activity
import androidx.arch.core.util.Function
import com.ss.android.vc.entity.follow.FollowInfo
import com.ss.android.vc.meeting.module.VCRootViewControl
import com.ss.android.vc.meeting.module.MeetingRootControl
import com.ss.android.vc.meeting.module.bottombar.MeetingBottomBarView
import com.ss.android.vc.meeting.module.bottombar.BottomBarState
import com.ss.android.vc.meeting.module.subtitle.realtime.mvp.SubtitlePanelView
import com.ss.android.vc.meeting.module.topbar.TopBarPresenter
import com.ss.android.vc.mvpBase.MvpRouter
import com.ss.vc.core.inmeeting.module.vote.model.VoteModel
import follow.MeetingFeatureHandler
import messagestatus.MessageStatus
import request.RequestCallback
import translate.TranslateListener

class ChatRouter(mRootControl: MeetingRootControl, mRootViewControl: VCRootViewControl) :
    MvpRouter<MeetingRootControl, VCRootViewControl>(mRootControl, mRootViewControl) {
    /**
     * Frees nothing: it redraws the subtitle panel if one is found and refreshes the bottom bar
     * status.
     */
    fun release() {
        val subtitlePanelView =
            rootViewControl.findViewControl(SubtitlePanelView::class.java, true)
        subtitlePanelView?.refreshPanel()
        rootControl.bottomBar?.refreshStatus()
    }

    fun addChatListener(listener: TranslateListener) {
        rootControl.chatPresenter().addTranslateListener(listener)
    }

    fun hasMessage(messageId: String?): Boolean {
        return rootControl.chatPresenter().isTranslated(messageId)
    }

    val isSubtitleEnabled: Boolean
        get() = rootControl.subtitleView()?.isSubtitleEnabled() == true

    val followInfo: FollowInfo?
        get() {
            // Follow info lives in a session module fetched by key; if that module is absent, the
            // result is null.
            val followHandler = rootControl.meetingContext().session().modules()
                .getModule(MeetingFeatureHandler.getKey()) as MeetingFeatureHandler?
            return followHandler?.followInfo
        }

    fun translateText(
        originalText: String?, language: String?,
        callback: RequestCallback<List<String>>
    ) {
        rootControl.chatPresenter().translateText(originalText, language, callback)
    }

    fun setTargetLanguage(messageId: String?, targetLanguage: String?) {
        rootControl.chatPresenter().setTargetLanguage(messageId, targetLanguage)
    }

    val voteCount: Int
        get() {
            // Unread votes come from the vote module; the count is 0 when the session, the module
            // list or the module is absent.
            val voteModel =
                rootControl.meetingContext().session()?.modules()?.getModule(VoteModel.moduleKey()) as VoteModel?
            return if (voteModel != null) voteModel.unreadCount else 0
        }

    fun startSubtitles() {
        // Only tells the bottom bar view, when one is found, that it was shown.
        val meetingBottomBarView =
            rootViewControl.findViewControl(MeetingBottomBarView::class.java, true)
        meetingBottomBarView?.onBottomBarShown()
    }

    val isChatPinned: Boolean
        get() {
            // The chat window kept open is the pinned chat; without a chat control it is not pinned.
            return rootControl.chatPresenter()?.isChatWindowVisible == true
        }

    fun setMemoryText(memoryText: String?) {
        rootControl.chatPresenter().updateMemoryText(memoryText)
    }

    fun refreshTopBar() {
        val topBarPresenter =
            rootViewControl.findViewControl(TopBarPresenter::class.java, true)
        topBarPresenter?.refreshTopBar()
    }

    fun setBottomBarVisible(flag: Boolean) {
        rootControl.bottomBar?.setViewVisible(flag)
    }

    /**
     * Comes from the breakout module and feeds the participant slot of BottomBarState in
     * ChatPresenter.
     */
    val participantCount: Int
        get() = rootControl.breakout().participantCount

    /**
     * Both bars receive the same state object from ChatPresenter.updateUnreadBadge; a bar that is
     * not found simply misses the update.
     */
    fun updateBottomBar(state: BottomBarState) {
        val bottomBarView =
            rootViewControl.findViewControl(MeetingBottomBarView::class.java, true)
        bottomBarView?.updateUnreadCount(state)
    }

    fun updateTopBar(state: BottomBarState) {
        val topBarPresenter =
            rootViewControl.findViewControl(TopBarPresenter::class.java, true)
        topBarPresenter?.updateUnreadCount(state)
    }

    /**
     * Reads the chat view's chat-enabled flag, while isChatAvailable below reads its reaction
     * flag; both are false without a chat view.
     */
    val isChatFeatureOn: Boolean
        get() = rootControl.chatView()?.isChatEnabled() == true

    val isChatAvailable: Boolean
        get() {
            val chatView = rootControl.chatView()
            return if (chatView != null) chatView.isReactionEnabled() else false
        }

    fun removeChatListener(listener: TranslateListener) {
        rootControl.chatPresenter().removeTranslateListener(listener)
    }

    fun showMessageDialog(activity: Activity?, callback: Function<CharSequence?, Unit?>) {
        rootControl.bottomBar?.showMessageDialog(activity, callback)
    }

    /**
     * Busy while the local user is on a phone call for the meeting's audio; without a bar, not busy.
     */
    val isBusy: Boolean
        get() = rootControl.bottomBar?.isCallMeBusy() == true

    /**
     * Message status is held by the root chat presenter; this method only forwards the id.
     */
    fun getMessage(messageId: String?): MessageStatus? {
        return rootControl.chatPresenter().getMessageStatus(messageId)
    }
}
