// Stand-in for the mail server's protobuf push of an AI task's status: plain fields.
package com.bytedance.lark.pb.email.client.v1;

public final class MailAITaskStatusPushResponse {
    public final String task_id;
    public final String status;

    public MailAITaskStatusPushResponse(String task_id, String status) {
        this.task_id = task_id;
        this.status = status;
    }
}
