package com.ss.android.lark.mail.impl.action;

import android.text.TextUtils;
import android.widget.Toast;

import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;
import com.ss.android.lark.utils.LarkContext;

import mailaction.ActionHandler;

/**
 * A change to mail threads (labels added or removed). perform makes the change on the account's
 * threads, or reverts it once the action is marked undo, then tells the handler.
 */
public abstract class AbsChangeMailAction {
    public enum OP {
        INSERT, DELETE, DELETE_AND_INSERT, UPDATE
    }

    protected final ServiceCollections services;
    private boolean undo;

    protected AbsChangeMailAction(ServiceCollections services) {
        this.services = services;
    }

    protected abstract void apply();

    protected abstract void revert();

    /** Tells apart two actions of one class: the same key means the same change. */
    public abstract String getKey();

    public void perform(ActionHandler handler) {
        if (undo) {
            revert();
            handler.undo();
        } else {
            apply();
        }
        handler.execute();
    }

    public void markUndo() {
        undo = true;
    }

    public boolean isUndo() {
        return undo;
    }

    /** Runs when the change is done while the mail screen shows. */
    public void onMailTabVisible() {
    }

    protected void showToast(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(LarkContext.getApplication(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** The thread the action changes, as it is now. */
    public MailThread thread() {
        return null;
    }

    /** Whether the action takes the thread out of the list it is in. */
    public boolean isDeleting() {
        return false;
    }

    /** Makes the action's change on a list's copy of the thread. */
    public int applyThread(MailThread item) {
        return 0;
    }

    /** How the list of the given label changes for the thread. */
    public OP getOp(MailThread item, String labelId) {
        return isDeleting() ? OP.DELETE : OP.UPDATE;
    }

    /** The thread to insert into the list of the given label, null for none. */
    public ActionRequest createInsertAction(String labelId) {
        return null;
    }

    @Override
    public String toString() {
        return getKey();
    }
}
