/*
 * A thread row of a mail list; its fields are fixed except the summary and the contents of the
 * label list. The constructor copies the labels into its own ArrayList, so later edits to the
 * caller's list are not seen. getLabels hands out that internal list, and
 * BaseLabelAction.applyThread adds labels through it in place.
 */
package com.ss.android.lark.mail.impl.entity;

import com.bytedance.lark.pb.email.client.v1.PermissionCode;

import java.util.ArrayList;
import java.util.List;

import mailitem.MailListItem;

/** A mail thread as a list shows it. */
public class MailThread implements MailListItem {
    private final String id;
    private final String subject;
    private String summary;
    private final List<MailLabelEntity> labels;
    private final long lastUpdateTime;
    private final PermissionCode permissionCode;

    public MailThread(String id, String subject, String summary, List<MailLabelEntity> labels,
                      long lastUpdateTime, PermissionCode permissionCode) {
        this.id = id;
        this.subject = subject;
        this.summary = summary;
        // A null labels list throws NullPointerException here.
        this.labels = new ArrayList<>(labels);
        this.lastUpdateTime = lastUpdateTime;
        this.permissionCode = permissionCode;
    }

    public String getId() { return id; }
    public String getSubject() { return subject; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public List<MailLabelEntity> getLabels() { return labels; }
    public long getLastUpdateTime() { return lastUpdateTime; }
    public PermissionCode getPermissionCode() { return permissionCode; }
}
