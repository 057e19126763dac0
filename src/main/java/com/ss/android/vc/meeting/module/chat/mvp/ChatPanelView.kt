package com.ss.android.vc.meeting.module.chat.mvp

/** The chat panel's view side. */
interface ChatPanelView {
    /**
     * What the chat panel asks of the chat presenter: the chat contract's dependency, and the
     * control's state that the panel reads or sets directly.
     */
    interface ChatPresenterDependency : ChatContract.ChatPresenterDependency {
        fun isAutoTranslate(): Boolean
        fun isMuted(): Boolean
        fun setUnreadBadge(num: Int)
        fun isSubtitleEnabled(): Boolean
        fun isChatPinned(): Boolean
        fun getNewMessageCount(): Int
        fun isSettingEnabled(): Boolean
        fun updateMemoryText(memoryText: String?)
        fun refreshTopBar()
        fun setBottomBarVisible(flag: Boolean)
        fun isInputEnabled(): Boolean
        fun pullMessages(pullLastPage: Boolean)
        fun onStop()
    }
}
