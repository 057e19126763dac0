// Stand-in for the server's protobuf chat message (com.bytedance.lark.pb): plain fields.
package com.bytedance.lark.pb.basic.v1;

import java.util.ArrayList;
import java.util.List;

public final class Chat {
    public final String id;
    public String name;
    public final List<String> member_ids = new ArrayList<>();
    public int first_message_position;
    public int last_message_position;

    public Chat(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
