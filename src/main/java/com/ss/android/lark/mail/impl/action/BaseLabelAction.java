/*
 * Adds one label to one thread through the data center's changeLabels; after markUndo, perform
 * calls revert, which takes the label off again. The same undo flag drives isDeleting, so the
 * inherited getOp reports UPDATE for the action and DELETE for its undo. applyThread repeats the
 * change on a list's copy of a thread, returning 1 when it added the label and 0 when the label
 * was already there.
 */
package com.ss.android.lark.mail.impl.action;

import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import java.util.Collections;
import java.util.List;

/** Puts a label on one thread; undone, takes it off again. */
public class BaseLabelAction extends AbsChangeMailAction {
    private final String threadId;
    private final String labelId;

    public BaseLabelAction(String threadId, String labelId, ServiceCollections services) {
        super(services);
        this.threadId = threadId;
        this.labelId = labelId;
    }

    @Override
    protected void apply() {
        services.getMailDataCenter().changeLabels(Collections.singletonList(threadId), Collections.singletonList(labelId), Collections.emptyList());
    }

    @Override
    protected void revert() {
        services.getMailDataCenter().changeLabels(Collections.singletonList(threadId), Collections.emptyList(), Collections.singletonList(labelId));
    }

    @Override
    public String getKey() {
        // Example: thread t1 and label L give "label:t1:L", so two actions on the same pair share
        // one key.
        return "label:" + threadId + ":" + labelId;
    }

    @Override
    public MailThread thread() {
        return services.getMailDataCenter().getThread(threadId);
    }

    @Override
    public boolean isDeleting() {
        return isUndo();
    }

    @Override
    public int applyThread(MailThread item) {
        List<MailLabelEntity> labels = item.getLabels();
        for (MailLabelEntity label : labels) {
            if (label.getId().equals(labelId)) {
                return 0;
            }
        }
        MailLabelEntity label = services.getMailDataCenter().findLabel(labelId);
        // A label the data center cannot find is added as a non-folder entry that carries only its
        // id.
        labels.add(label != null ? label : new MailLabelEntity(labelId, false));
        return 1;
    }
}
