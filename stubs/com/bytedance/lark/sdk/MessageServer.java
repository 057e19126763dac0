// Stand-in for the messaging server: keeps chats, their messages by position, topic groups and
// announcement read state in memory, and pushes each new or changed message to the listeners.
// A thread is a message with its replies; the thread's id is its root message's id. A forwarded
// thread is one merge-forward message that carries the thread's messages.
package com.bytedance.lark.sdk;

import com.bytedance.lark.pb.basic.v1.Chat;
import com.bytedance.lark.pb.basic.v1.Message;
import com.bytedance.lark.pb.basic.v1.TopicGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class MessageServer {
    public interface PushListener {
        void onMessagePushed(Message message);
    }

    private static final Map<String, Chat> CHATS = new ConcurrentHashMap<>();
    private static final Map<String, List<Message>> MESSAGES = new ConcurrentHashMap<>();
    private static final Map<String, Message> BY_ID = new ConcurrentHashMap<>();
    private static final Map<String, List<Message>> REPLIES = new ConcurrentHashMap<>();
    private static final Map<String, Integer> REPLY_QUOTA = new ConcurrentHashMap<>();
    private static final Map<String, TopicGroup> TOPIC_GROUPS = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> ANNOUNCE_UNREAD = new ConcurrentHashMap<>();
    private static final List<PushListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger();

    private MessageServer() {
    }

    public static Chat createChat(String name, List<String> memberIds) {
        Chat chat = new Chat("chat_" + IDS.incrementAndGet(), name);
        chat.member_ids.addAll(memberIds);
        CHATS.put(chat.id, chat);
        MESSAGES.put(chat.id, new ArrayList<>());
        return chat;
    }

    /** Makes a chat with this id, named after it, unless the server has it already. */
    public static synchronized void putChat(String chatId) {
        if (!CHATS.containsKey(chatId)) {
            CHATS.put(chatId, new Chat(chatId, chatId));
            MESSAGES.put(chatId, new ArrayList<>());
        }
    }

    public static Chat getChat(String chatId) {
        return chatId == null ? null : CHATS.get(chatId);
    }

    public static List<Chat> getChats() {
        return new ArrayList<>(CHATS.values());
    }

    /** Adds a message at the chat's next position (the first is 1) and pushes it. */
    public static Message postMessage(String chatId, String fromId, String type, String text, String imageKey) {
        return post(chatId, fromId, type, text, imageKey, null);
    }

    /** Forwards the thread of the root message threadId into the chat as one merge-forward message. */
    public static Message forwardThread(String chatId, String fromId, String threadId) {
        List<Message> thread = getThread(threadId);
        if (thread.isEmpty()) {
            throw new IllegalArgumentException("no message " + threadId);
        }
        return post(chatId, fromId, "MERGE_FORWARD", null, null, thread);
    }

    private static Message post(String chatId, String fromId, String type, String text, String imageKey, List<Message> thread) {
        Message message;
        synchronized (MessageServer.class) {
            List<Message> list = MESSAGES.get(chatId);
            if (list == null) {
                throw new IllegalArgumentException("no chat " + chatId);
            }
            message = new Message("msg_" + IDS.incrementAndGet(), chatId, list.size() + 1, fromId, type, text, imageKey);
            if (thread != null) {
                message.merge_thread_id = thread.get(0).id;
                message.merge_messages.addAll(thread);
            }
            list.add(message);
            BY_ID.put(message.id, message);
            CHATS.get(chatId).last_message_position = message.position;
        }
        push(message);
        return message;
    }

    /** The messages of positions start..start+count-1 that exist. */
    public static synchronized List<Message> getMessages(String chatId, int start, int count) {
        List<Message> list = MESSAGES.get(chatId);
        List<Message> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (int position = Math.max(1, start); position < start + count && position <= list.size(); position++) {
            result.add(list.get(position - 1));
        }
        return result;
    }

    /** Adds a reply to the thread of the root message threadId and pushes the root with its count. */
    public static Message postReply(String threadId, String fromId, String text) {
        Message root;
        Message reply;
        synchronized (MessageServer.class) {
            root = BY_ID.get(threadId);
            if (root == null) {
                throw new IllegalArgumentException("no message " + threadId);
            }
            if (!hasReplyQuota(root.chat_id)) {
                throw new IllegalStateException("no reply quota left in " + root.chat_id);
            }
            REPLY_QUOTA.computeIfPresent(root.chat_id, (id, left) -> left - 1);
            List<Message> replies = REPLIES.computeIfAbsent(threadId, id -> new ArrayList<>());
            reply = new Message("msg_" + IDS.incrementAndGet(), root.chat_id, replies.size() + 1, fromId, "TEXT", text, null);
            reply.thread_id = threadId;
            replies.add(reply);
            BY_ID.put(reply.id, reply);
            root.thread_id = threadId;
            root.reply_count = replies.size();
        }
        push(root);
        return reply;
    }

    /** Limits the replies the chat still takes (a tenant's storage quota); none set means no limit. */
    public static void setReplyQuota(String chatId, int replies) {
        REPLY_QUOTA.put(chatId, replies);
    }

    public static boolean hasReplyQuota(String chatId) {
        return REPLY_QUOTA.getOrDefault(chatId, Integer.MAX_VALUE) > 0;
    }

    /** The thread's root message and then its replies in order; empty for an unknown thread. */
    public static synchronized List<Message> getThread(String threadId) {
        List<Message> thread = new ArrayList<>();
        Message root = threadId == null ? null : BY_ID.get(threadId);
        if (root != null) {
            thread.add(root);
            thread.addAll(REPLIES.getOrDefault(threadId, new ArrayList<>()));
        }
        return thread;
    }

    public static synchronized int getMessageCount(String chatId) {
        List<Message> list = MESSAGES.get(chatId);
        return list == null ? 0 : list.size();
    }

    public static Message getMessage(String messageId) {
        return messageId == null ? null : BY_ID.get(messageId);
    }

    /** Marks a message deleted (recalled) and pushes the change. */
    public static void deleteMessage(String messageId) {
        Message message = BY_ID.get(messageId);
        if (message != null) {
            message.deleted = true;
            push(message);
        }
    }

    public static void putTopicGroup(String chatId, String topicGroupId) {
        TOPIC_GROUPS.put(chatId, new TopicGroup(topicGroupId));
    }

    public static TopicGroup getTopicGroup(String chatId) {
        return TOPIC_GROUPS.get(chatId);
    }

    public static void setAnnounceUnread(String chatId, boolean unread) {
        ANNOUNCE_UNREAD.put(chatId, unread);
    }

    public static Boolean getAnnounceUnread(String chatId) {
        return ANNOUNCE_UNREAD.get(chatId);
    }

    public static void addPushListener(PushListener listener) {
        LISTENERS.add(listener);
    }

    public static void removePushListener(PushListener listener) {
        LISTENERS.remove(listener);
    }

    private static void push(Message message) {
        for (PushListener listener : LISTENERS) {
            listener.onMessagePushed(message);
        }
    }
}
