// Stand-in for the mail server's protobuf enum of a user's permission on a shared thread.
package com.bytedance.lark.pb.email.client.v1;

public enum PermissionCode {
    NONE, VIEW, EDIT, OWNER
}
