package com.ss.android.vc.meeting.module.topbar;

import com.ss.android.vc.entity.VideoChat;

/** The meeting top bar's presenter, as its view asks it. */
public interface TopBarPresenter {
    void refreshTopBar();

    /** Shows the meeting chat's unread count on the bar. */
    void updateUnreadCount(com.ss.android.vc.meeting.module.bottombar.BottomBarState state);

    interface TopBarPresenterActions {
        VideoChat getVideoChat();

        /** Whether the meeting crosses with a key-account tenant, which shows the HD icon. */
        default boolean isKaMeeting() {
            VideoChat videoChat = getVideoChat();
            return videoChat != null && videoChat.getVideoChatSettings().isCrossWithKa();
        }
    }

    boolean isTopBarShowing();
}
