package com.ss.android.lark.mail.impl.entity;

/** A mail being written: its subject and body. */
public class MailDraft {
    private final String subject;
    private final String body;

    public MailDraft(String subject, String body) {
        this.subject = subject;
        this.body = body;
    }

    public String getSubject() { return subject; }
    public String getBody() { return body; }
}
