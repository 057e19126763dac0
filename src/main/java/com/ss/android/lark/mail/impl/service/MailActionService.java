/*
 * Runs mail change actions and fans each one out to registered listeners through a posted task.
 * executeAction logs and delegates to executeActionDelayed with zero delay, which hands the action
 * an ActionTask. Listeners are notified only when the action calls execute on that task, either
 * posted at once or after the delay. executeAndUndoLast also remembers the latest action per
 * action class, and when a new one with a different key arrives it marks the previous one as
 * undone and runs it again.
 */
package com.ss.android.lark.mail.impl.service;

import android.text.TextUtils;

import com.ss.android.lark.log.Log;
import com.ss.android.lark.mail.impl.Host;
import com.ss.android.lark.mail.impl.action.AbsChangeMailAction;
import com.ss.android.lark.mail.impl.utils.ThreadUtils;
import com.ss.android.lark.mail.userscope.utils.ServiceCollections;

import mailaction.ActionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.ChatLogger;

/**
 * 邮件操作服务。
 * <p>
 * 管理邮件操作的执行、取消和监听。
 */
public class MailActionService {

    final ServiceCollections services;
    /**
     * Listeners must not be added or removed from inside onActionChanged, since notifyListeners
     * iterates this plain list directly.
     */
    private final List<ActionListener> listeners = new ArrayList<>();
    /**
     * Keyed by the hash code of the action's class, so there is one remembered action per class
     * hash.
     */
    private final Map<Integer, AbsChangeMailAction> lastActions = new ConcurrentHashMap();

    public MailActionService(ServiceCollections serviceCollections) {
        this.services = serviceCollections;
    }

    public void executeAction(AbsChangeMailAction absChangeMailAction) {
        String message = "ChangeAction: " + absChangeMailAction;
        ChatLogger.trace("modules/biz/mail/mail/", "ActionService", "62");
        Log.i("ActionService", message);
        executeActionDelayed(absChangeMailAction, 0L);
    }

    /**
     * Callback given to the action; the action decides when to call execute or undo.
     */
    class ActionTask implements ActionHandler {
        final AbsChangeMailAction action;
        final long delayMillis;
        final MailActionService service;

        ActionTask(MailActionService mailActionService, long delayMillis, AbsChangeMailAction absChangeMailAction) {
            this.service = mailActionService;
            this.delayMillis = delayMillis;
            this.action = absChangeMailAction;
        }

        @Override
        public void execute() {
            // A zero delay uses post; any other value is passed to postDelayed unchanged.
            if (delayMillis == 0) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        service.notifyListeners(action);
                    }
                });
            } else {
                ThreadUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        service.notifyListeners(action);
                    }
                }, delayMillis);
            }
        }

        @Override
        public void undo() {
            // Undo does not notify listeners; it only marks the once-store key.
            service.services.getOnceStore().mark("bot_once");
        }
    }

    public void executeActionDelayed(AbsChangeMailAction absChangeMailAction, long delayMillis) {
        // Nothing is notified until the action calls back into the task it receives here.
        absChangeMailAction.perform(new ActionTask(MailActionService.this, delayMillis, absChangeMailAction));
    }

    public void executeAndUndoLast(final AbsChangeMailAction absChangeMailAction) {
        // The new action runs before any earlier one is undone.
        executeAction(absChangeMailAction);
        int hashCode = absChangeMailAction.getClass().hashCode();
        String message = "doActionAndUnDoLast: " + absChangeMailAction + ", hashcode:" + hashCode;
        ChatLogger.trace("modules/biz/mail/mail/", "ActionService", "69");
        Log.i("ActionService", message);
        AbsChangeMailAction lastAction = this.lastActions.get(Integer.valueOf(hashCode));
        // Example: a class C action with key "1" is stored, then a C action with key "2" arrives,
        // so the "1" action is marked undo and re-executed. A following C action with key "2"
        // again matches and undoes nothing.
        if (lastAction != null && !TextUtils.equals(lastAction.getKey(), absChangeMailAction.getKey())) {
            lastAction.markUndo();
            executeAction(lastAction);
        }
        // Stored whether or not an undo happened, so the next call compares against this action.
        this.lastActions.put(Integer.valueOf(hashCode), absChangeMailAction);
    }

    public List<ActionListener> getListeners() {
        return this.listeners;
    }

    public void notifyListeners(AbsChangeMailAction absChangeMailAction) {
        if (absChangeMailAction != null) {
            // Checked once per notification, before any listener runs.
            if (Host.get().isMailTabVisible()) {
                absChangeMailAction.onMailTabVisible();
            }
            Iterator<ActionListener> it = this.listeners.iterator();
            while (it.hasNext()) {
                it.next().onActionChanged(absChangeMailAction);
            }
        }
    }

    public void addListener(ActionListener actionListener) {
        // Null and duplicate registrations are ignored, so each listener hears each action once.
        if (actionListener == null || this.listeners.contains(actionListener)) {
            return;
        }
        this.listeners.add(actionListener);
    }

    public void removeListener(ActionListener actionListener) {
        if (actionListener != null) {
            this.listeners.remove(actionListener);
        }
    }

    /**
     * 操作变更监听器
     */
    public interface ActionListener {
        void onActionChanged(AbsChangeMailAction absChangeMailAction);
    }
}
