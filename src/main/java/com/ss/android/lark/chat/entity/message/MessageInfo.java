package com.ss.android.lark.chat.entity.message;

/** A message with what the list needs to show it. */
public class MessageInfo {
    private final Message message;

    public MessageInfo(Message message) {
        this.message = message;
    }

    public Message getMessage() { return message; }
    public String getId() { return message.getId(); }
    public MessageContent getContent() { return message.getContent(); }
}
