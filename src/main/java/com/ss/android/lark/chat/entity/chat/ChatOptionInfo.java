package com.ss.android.lark.chat.entity.chat;

/** Per-user options of a group: whether its announcement is unread. */
public class ChatOptionInfo {
    private boolean announceIsUnread;
    private String id;

    public boolean isAnnounceIsUnread() { return announceIsUnread; }
    public void setAnnounceIsUnread(boolean unread) { announceIsUnread = unread; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
}
