// Stand-in for the server's protobuf topic group (com.bytedance.lark.pb): plain fields.
package com.bytedance.lark.pb.basic.v1;

public final class TopicGroup {
    public final String id;

    public TopicGroup(String id) {
        this.id = id;
    }
}
