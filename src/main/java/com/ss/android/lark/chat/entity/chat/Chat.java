package com.ss.android.lark.chat.entity.chat;

/** A chat: its id and the position of its last message (-1 when it has none). */
public class Chat {
    private final String id;
    private final int lastMessagePosition;

    public Chat(String id, int lastMessagePosition) {
        this.id = id;
        this.lastMessagePosition = lastMessagePosition;
    }

    public String getId() {
        return id;
    }

    public int getLastMessagePosition() {
        return lastMessagePosition;
    }
}
