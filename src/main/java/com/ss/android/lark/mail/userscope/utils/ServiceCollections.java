package com.ss.android.lark.mail.userscope.utils;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.lark.sdk.MailServer;
import com.bytedance.lark.pb.email.client.v1.PermissionCode;
import com.ss.android.lark.mail.impl.Host;
import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.impl.entity.SearchRet;
import com.ss.android.lark.mail.impl.service.MailActionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The mail services of one account (the signed-in user's), over the mail server. */
public class ServiceCollections {
    private static final Map<String, ServiceCollections> BY_ACCOUNT = new HashMap<>();

    private final String accountId;
    private final MailDataCenter dataCenter = new MailDataCenter();
    private final OnceStore onceStore = new OnceStore();
    private final MailActionService actionService;

    ServiceCollections(String accountId) {
        this.accountId = accountId;
        this.actionService = new MailActionService(this);
    }

    /** The services of the signed-in user's mail account. */
    public static synchronized ServiceCollections current() {
        String accountId = Host.get().getUserId();
        ServiceCollections services = BY_ACCOUNT.get(accountId);
        if (services == null) {
            services = new ServiceCollections(accountId);
            BY_ACCOUNT.put(accountId, services);
        }
        return services;
    }

    public MailActionService getActionService() { return actionService; }
    public SettingManager getSettingManager() { return accountId -> new Setting(accountId); }
    public AccountManager getAccountManager() { return () -> accountId; }
    public FeatureGating getFeatureGating() { return key -> MailServer.isGateOn(accountId, key); }
    public MailDataCenter getMailDataCenter() { return dataCenter; }
    public OnceStore getOnceStore() { return onceStore; }
    public Config getConfig() { return () -> Boolean.TRUE.equals(MailServer.getSetting(accountId, "draft_reply_custom")); }

    /** The account's mail AI settings. */
    public interface Config {
        boolean isDraftReplyCustomEnabled();
    }

    public interface AccountManager {
        String getCurrentAccountId();
    }

    public interface FeatureGating {
        boolean isEnabled(String key);
    }

    public interface SettingManager {
        Setting getSetting(String accountId);

        default Setting getCurrentSetting() {
            return getSetting(Host.get().getUserId());
        }
    }

    /** An account's mail settings as the server keeps them. */
    public static class Setting {
        private final String accountId;

        Setting(String accountId) {
            this.accountId = accountId;
        }

        public boolean isExtraLabelsEnabled() {
            return Boolean.TRUE.equals(MailServer.getSetting(accountId, "extra_labels"));
        }

        public MutableLiveData<Boolean> getCacheEnabledData() {
            return new MutableLiveData<>(MailServer.getSetting(accountId, "cache_enabled"));
        }
    }

    /** Keys marked once, e.g. a tip that is shown once. */
    public static class OnceStore {
        private final Set<String> marked = new HashSet<>();

        public synchronized void mark(String key) {
            marked.add(key);
        }

        public synchronized boolean isMarked(String key) {
            return marked.contains(key);
        }
    }

    /** The account's labels and threads, and the label that the mail list shows. */
    public class MailDataCenter {
        private volatile String currentLabelId = "INBOX";

        public String currentLabelId() { return currentLabelId; }
        public void setCurrentLabelId(String labelId) { currentLabelId = labelId; }

        /** null for a label the account does not have. */
        public MailLabelEntity findLabel(String labelId) {
            Boolean folder = MailServer.isFolder(accountId, labelId);
            return folder == null ? null : new MailLabelEntity(labelId, folder);
        }

        public MailThread getThread(String threadId) {
            MailServer.Thread thread = MailServer.getThread(accountId, threadId);
            return thread == null ? null : toThread(thread, false);
        }

        public List<MailThread> threadsIn(String labelId) {
            List<MailThread> threads = new ArrayList<>();
            for (MailServer.Thread thread : MailServer.threadsIn(accountId, labelId)) {
                threads.add(toThread(thread, false));
            }
            return threads;
        }

        public void changeLabels(List<String> threadIds, List<String> add, List<String> remove) {
            MailServer.changeLabels(accountId, threadIds, add, remove);
        }

        /** Found threads, or null when the server cannot be reached. */
        public List<SearchRet> search(String query, boolean inTrashAndSpam) {
            List<MailServer.Thread> found = MailServer.search(accountId, query, inTrashAndSpam);
            if (found == null) {
                return null;
            }
            List<SearchRet> result = new ArrayList<>();
            for (MailServer.Thread thread : found) {
                result.add((SearchRet) toThread(thread, true));
            }
            return result;
        }

        private MailThread toThread(MailServer.Thread thread, boolean searchResult) {
            List<MailLabelEntity> labels = new ArrayList<>();
            List<String> labelIds = new ArrayList<>();
            List<String> extraLabelIds = new ArrayList<>();
            for (String id : thread.labelIds) {
                MailLabelEntity label = findLabel(id);
                labels.add(label != null ? label : new MailLabelEntity(id, false));
                (label != null ? labelIds : extraLabelIds).add(id);
            }
            PermissionCode permission = PermissionCode.valueOf(thread.permission);
            return searchResult
                    ? new SearchRet(thread.id, thread.subject, thread.summary, labels, thread.lastUpdateTime, permission, labelIds, extraLabelIds)
                    : new MailThread(thread.id, thread.subject, thread.summary, labels, thread.lastUpdateTime, permission);
        }
    }
}
