// Stand-in for the server's protobuf message (com.bytedance.lark.pb): plain fields.
package com.bytedance.lark.pb.basic.v1;

import java.util.ArrayList;
import java.util.List;

public final class Message {
    public final String id;
    public final String chat_id;
    public final int position;
    public final String from_id;
    public final String type;
    public final String text;
    public final String image_key;
    public boolean deleted;
    public int reply_count;
    public String thread_id;
    /** A merge-forward message's thread: its root message's id, and the root and replies it carries. */
    public String merge_thread_id;
    public final List<Message> merge_messages = new ArrayList<>();

    public Message(String id, String chat_id, int position, String from_id, String type, String text, String image_key) {
        this.id = id;
        this.chat_id = chat_id;
        this.position = position;
        this.from_id = from_id;
        this.type = type;
        this.text = text;
        this.image_key = image_key;
    }
}
