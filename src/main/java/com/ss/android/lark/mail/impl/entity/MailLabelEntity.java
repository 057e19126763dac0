package com.ss.android.lark.mail.impl.entity;

/** A label of the mail account; a folder is a label that a thread sits in exclusively. */
public class MailLabelEntity {
    private final String id;
    private final boolean folder;

    public MailLabelEntity(String id, boolean folder) {
        this.id = id;
        this.folder = folder;
    }

    public String getId() {
        return id;
    }

    public boolean isFolder() {
        return folder;
    }
}
