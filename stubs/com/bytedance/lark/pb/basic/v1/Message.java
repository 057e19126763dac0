// Stand-in for the server's protobuf message (com.bytedance.lark.pb): plain fields.
package com.bytedance.lark.pb.basic.v1;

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
