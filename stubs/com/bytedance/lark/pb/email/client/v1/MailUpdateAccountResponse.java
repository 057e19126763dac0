// Stand-in for the mail server's protobuf response to an account settings update: the settings now kept.
package com.bytedance.lark.pb.email.client.v1;

public final class MailUpdateAccountResponse {
    public final Setting setting;

    public MailUpdateAccountResponse(Setting setting) {
        this.setting = setting;
    }
}
