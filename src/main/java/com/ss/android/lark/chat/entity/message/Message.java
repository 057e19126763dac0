package com.ss.android.lark.chat.entity.message;

/** A message of a chat at its position. */
public class Message {
    /** VIDEO and FILE are what the share flows post (a video key, a file path), shown as their text. */
    public enum Type { TEXT, IMAGE, AUDIO, MERGE_FORWARD, VIDEO, FILE }
    public enum Status { NORMAL, DELETED }
    public enum SourceType { USER, SYSTEM }

    /** What a resend or retry needs: the message's id and chat. */
    public static class Params {
        public final String id;
        public final String chatId;

        public Params(String id, String chatId) {
            this.id = id;
            this.chatId = chatId;
        }
    }

    private final String id;
    private final String chatId;
    private final int position;
    private final String fromId;
    private final Type type;
    private Status status = Status.NORMAL;
    private MessageContent content;
    private int replyCount;
    private String threadId;

    public Message(String id, String chatId, int position, String fromId, Type type, MessageContent content) {
        this.id = id;
        this.chatId = chatId;
        this.position = position;
        this.fromId = fromId;
        this.type = type;
        this.content = content;
    }

    public String getId() { return id; }
    public String getChatId() { return chatId; }
    public int getPosition() { return position; }
    public String getFromId() { return fromId; }
    public Type getType() { return type; }
    public Status getMessageStatus() { return status; }
    public void setMessageStatus(Status status) { this.status = status; }
    public MessageContent getContent() { return content; }
    public void setContent(MessageContent content) { this.content = content; }
    public int getReplyCount() { return replyCount; }
    public void setReplyCount(int replyCount) { this.replyCount = replyCount; }
    public String getThreadId() { return threadId; }
    public void setThreadId(String threadId) { this.threadId = threadId; }
}
