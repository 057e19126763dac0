// Stand-in for the mail server's protobuf message of an account's settings (the fields the app sends).
package com.bytedance.lark.pb.email.client.v1;

public final class Setting {
    /** Which mail a new-mail notification is given for. */
    public enum NotificationScope {
        ALL, INBOX, NONE
    }

    public final NotificationScope notification_scope;
    public final Boolean auto_cc;
    public final Boolean signature_enabled;

    public Setting(NotificationScope notificationScope, Boolean autoCc, Boolean signatureEnabled) {
        this.notification_scope = notificationScope;
        this.auto_cc = autoCc;
        this.signature_enabled = signatureEnabled;
    }
}
