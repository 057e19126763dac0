package com.ss.android.lark.mail.impl.entity;

import com.bytedance.lark.pb.email.client.v1.PermissionCode;

import java.util.List;

/** A thread found by search, with the ids of its labels and of its extra labels. */
public class SearchRet extends MailThread {
    private final List<String> labelIds;
    private final List<String> extraLabelIds;

    public SearchRet(String id, String subject, String summary, List<MailLabelEntity> labels, long lastUpdateTime,
                     PermissionCode permissionCode, List<String> labelIds, List<String> extraLabelIds) {
        super(id, subject, summary, labels, lastUpdateTime, permissionCode);
        this.labelIds = labelIds;
        this.extraLabelIds = extraLabelIds;
    }

    public List<String> getLabelIds() { return labelIds; }
    public List<String> getExtraLabelIds() { return extraLabelIds; }
}
