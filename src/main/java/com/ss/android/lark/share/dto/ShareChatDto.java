package com.ss.android.lark.share.dto;

/** The chat to share into, and the message position the share follows. */
public class ShareChatDto {
    private String chatId;
    private int messagePosition;

    public String getChatId() { return chatId; }
    public void setChatId(String chatId) { this.chatId = chatId; }
    public int getMessagePosition() { return messagePosition; }
    public void setMessagePosition(int messagePosition) { this.messagePosition = messagePosition; }
}
