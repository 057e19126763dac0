// Stand-in for the server's chats and their messages: keeps each chat's messages in memory, in the
// order they were sent, and finds or creates a user's one-to-one chat with themself.
package com.bytedance.lark.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ChatServer {
    /** One message: its kind ("text", "image", "video", "file") and its text or file. */
    public static final class Message {
        public final String type;
        public final String content;

        public Message(String type, String content) {
            this.type = type;
            this.content = content;
        }
    }

    private static final Map<String, List<Message>> CHATS = new LinkedHashMap<>();

    private ChatServer() {
    }

    public static synchronized void putChat(String chatId) {
        CHATS.putIfAbsent(chatId, new ArrayList<>());
    }

    /** The id of the chatter's chat with themself, made on first use. */
    public static synchronized String p2pChatOf(String chatterId) {
        String chatId = "p2p_" + chatterId;
        putChat(chatId);
        return chatId;
    }

    public static synchronized List<String> chatIds() {
        return new ArrayList<>(CHATS.keySet());
    }

    /** Appends the message to the chat and returns its position; -1 for an unknown chat. */
    public static synchronized int send(String chatId, String type, String content) {
        List<Message> messages = CHATS.get(chatId);
        if (messages == null) {
            return -1;
        }
        messages.add(new Message(type, content));
        return messages.size() - 1;
    }

    public static synchronized List<Message> messages(String chatId) {
        List<Message> messages = CHATS.get(chatId);
        return messages == null ? Collections.emptyList() : new ArrayList<>(messages);
    }

    public static synchronized void clear() {
        CHATS.clear();
    }
}
