/*
 * Holds one chat's id, name, member ids, the current user's membership flag, the range of message
 * positions and per-user options, all as plain mutable fields with getters and setters; the nested
 * enums only list the permission choices a chat can carry.
 */
package com.ss.android.lark.chat.entity.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat: its members and the positions of its messages. firstMessagePosition is the position
 * before the first message the members can see; lastVisibleMessagePosition that of the last one
 * (-1 when it has none).
 */
public class Chat {
    public enum ChatTabPermissionSetting { ALL_MEMBERS, ONLY_OWNER }
    public enum AddMemberPermission { ALL_MEMBERS, ONLY_OWNER }
    public enum ShareCardPermission { ALLOWED, NOT_ALLOWED }
    public enum TopNoticePermissionSetting { ALL_MEMBERS, ONLY_OWNER }
    public enum PostType { ANYONE, ONLY_ADMIN, WHITE_LIST }
    public enum ChatPinPermissionSetting { ALL_MEMBERS, ONLY_OWNER }

    private final String id;
    private String name;
    /**
     * Starts empty; setMemberIds stores the given list itself, and getMemberIds hands out that
     * same list, so edits by a caller change the chat.
     */
    private List<String> memberIds = new ArrayList<>();
    /**
     * Defaults to true, so a chat from either constructor counts as joined until setMember(false);
     * ChatThreadModelImpl lets replies be sent only while this is true.
     */
    private boolean member = true;
    private int firstMessagePosition;
    private int lastVisibleMessagePosition;
    private ChatOptionInfo chatOptionInfo;

    public Chat(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The given position lands in lastVisibleMessagePosition, the name is "" and
     * firstMessagePosition stays 0.
     */
    public Chat(String id, int lastMessagePosition) {
        this(id, "");
        this.lastVisibleMessagePosition = lastMessagePosition;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<String> getMemberIds() { return memberIds; }
    public void setMemberIds(List<String> memberIds) { this.memberIds = memberIds; }
    public boolean isMember() { return member; }
    public void setMember(boolean member) { this.member = member; }
    public int getFirstMessagePosition() { return firstMessagePosition; }
    public void setFirstMessagePosition(int position) { firstMessagePosition = position; }
    public int getLastVisibleMessagePosition() { return lastVisibleMessagePosition; }
    public void setLastVisibleMessagePosition(int position) { lastVisibleMessagePosition = position; }
    /**
     * Reads the same field as getLastVisibleMessagePosition.
     */
    public int getLastMessagePosition() { return lastVisibleMessagePosition; }
    public ChatOptionInfo getChatOptionInfo() { return chatOptionInfo; }
    public void setChatOptionInfo(ChatOptionInfo info) { chatOptionInfo = info; }
}
