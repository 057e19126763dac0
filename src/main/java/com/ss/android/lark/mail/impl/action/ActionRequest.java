package com.ss.android.lark.mail.impl.action;

import com.ss.android.lark.mail.impl.entity.MailThread;

/** How a thread list changes for an action: the operation, at a position (-1: where it sorts). */
public class ActionRequest {
    public final int position;
    public final MailThread thread;
    public final AbsChangeMailAction.OP op;

    public ActionRequest(int position, MailThread thread, AbsChangeMailAction.OP op) {
        this.position = position;
        this.thread = thread;
        this.op = op;
    }
}
