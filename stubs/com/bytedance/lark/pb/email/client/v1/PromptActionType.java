// Stand-in for the mail server's protobuf enum of how an AI prompt was given.
package com.bytedance.lark.pb.email.client.v1;

public enum PromptActionType {
    USER_PROMPT, QUICK_ACTION
}
