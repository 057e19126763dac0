// Stand-in for the server's chats as sharing sees them: a view over the messaging server's chats
// (MessageServer), where shared text, images, videos and files are posted as messages, and the
// finding or making of a user's one-to-one chat with themself.
package com.bytedance.lark.sdk;

import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class ChatServer {
    /** One message: its kind ("text", "image", "video", "file"; the server's TEXT, IMAGE …) and its text or file. */
    public static final class Message {
        public final String type;
        public final String content;

        public Message(String type, String content) {
            this.type = type;
            this.content = content;
        }
    }

    private ChatServer() {
    }

    public static void putChat(String chatId) {
        MessageServer.putChat(chatId);
    }

    /** The id of the chatter's chat with themself (they are its member), made on first use. */
    public static synchronized String p2pChatOf(String chatterId) {
        String chatId = "p2p_" + chatterId;
        putChat(chatId);
        List<String> members = MessageServer.getChat(chatId).member_ids;
        if (!members.contains(chatterId)) {
            members.add(chatterId);
        }
        return chatId;
    }

    /** Posts the message to the chat from the signed-in user and returns its index (from 0); -1 for an unknown chat. */
    public static int send(String chatId, String type, String content) {
        if (MessageServer.getChat(chatId) == null) {
            return -1;
        }
        UserSession session = SignInStandIn.get().getSession();
        String fromId = session == null ? null : session.getUserId();
        boolean image = "image".equals(type);
        return MessageServer.postMessage(chatId, fromId, type.toUpperCase(Locale.ROOT), image ? null : content,
                image ? content : null).position - 1;
    }

    public static List<Message> messages(String chatId) {
        List<Message> messages = new ArrayList<>();
        for (com.bytedance.lark.pb.basic.v1.Message message : MessageServer.getMessages(chatId, 1, MessageServer.getMessageCount(chatId))) {
            String type = message.type.toLowerCase(Locale.ROOT);
            messages.add(new Message(type, "image".equals(type) ? message.image_key : message.text));
        }
        return messages;
    }
}
