// Stand-in for the mail server's protobuf message of an AI quick action: plain fields.
package com.bytedance.lark.pb.email.client.v1;

public final class QuickAction {
    public enum GroupType { TEMPLATE, DRAFT_MAIL, DRAFT_REPLY, DRAFT_REPLY_CUSTOM }

    public enum ConfirmType { WEAK, HARD }

    public final Long id;
    public final String name;
    public final GroupType group_type;
    public final ConfirmType confirm_type;

    public QuickAction(Long id, String name, GroupType group_type, ConfirmType confirm_type) {
        this.id = id;
        this.name = name;
        this.group_type = group_type;
        this.confirm_type = confirm_type;
    }
}
