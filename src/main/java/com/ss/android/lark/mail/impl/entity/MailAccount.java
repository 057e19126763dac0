package com.ss.android.lark.mail.impl.entity;

/** One mail account of the user: a mail client (third-party) account or one the mail server keeps. */
public class MailAccount {
    public final String id;
    public final String name;
    public final MailAddress address;
    /** The server's account type; 3 is an account that holds no mail of its own. */
    public final int type;
    private final boolean mailClient;

    public MailAccount(String id, String name, MailAddress address, int type, boolean mailClient) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.type = type;
        this.mailClient = mailClient;
    }

    public boolean isMailClient() {
        return mailClient;
    }
}
