// Stand-in for the server's protobuf message of a user (chatter): only the fields the app reads.
package com.bytedance.lark.pb.basic.v1;

public final class Chatter {
    public final String id;
    public final String description;
    public final String not_disturb_text;
    public final String medal_key;
    public final ChatterCustomStatus custom_status;
    public String name;
    public boolean is_bot;
    public String avatar_key;

    public Chatter(String id, String description, String not_disturb_text, String medal_key, ChatterCustomStatus custom_status) {
        this.id = id;
        this.description = description;
        this.not_disturb_text = not_disturb_text;
        this.medal_key = medal_key;
        this.custom_status = custom_status;
    }

    public static final class ChatterCustomStatus {
        public final String title;

        public ChatterCustomStatus(String title) {
            this.title = title;
        }
    }
}
