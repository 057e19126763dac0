// Stand-in for the mail server's protobuf enum of what swiping a thread does.
package com.bytedance.lark.pb.email.client.v1;

public enum SlideAction {
    NONE, ARCHIVE, TRASH, READ
}
