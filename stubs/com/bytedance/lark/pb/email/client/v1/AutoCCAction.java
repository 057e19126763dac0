// Stand-in for the mail server's protobuf enum of how the sender is added to outgoing mail.
package com.bytedance.lark.pb.email.client.v1;

public enum AutoCCAction {
    CC, BCC
}
