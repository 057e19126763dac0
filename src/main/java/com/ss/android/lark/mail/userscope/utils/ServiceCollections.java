/*
 * Holds one ServiceCollections per mail account id in a static map; each is created on first
 * request and is not removed here. current picks the one for the passport session's account. Each
 * instance owns that account's data center, once-store, action service, settings service,
 * feature-gate watcher and search history, and builds the client service lazily. The data center
 * and the feature gates read MailServer directly on each call. The account data and settings
 * getters return the proxies of MailUserScope rather than anything owned here.
 */
package com.ss.android.lark.mail.userscope.utils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.bytedance.lark.sdk.MailServer;
import com.bytedance.lark.pb.email.client.v1.PermissionCode;
import com.ss.android.lark.mail.impl.entity.MailLabelEntity;
import com.ss.android.lark.mail.impl.entity.MailThread;
import com.ss.android.lark.mail.impl.entity.SearchRet;
import com.ss.android.lark.mail.impl.service.AccountDataService;
import com.ss.android.lark.mail.impl.service.MailActionService;
import com.ss.android.lark.mail.impl.service.MailClientService;
import com.ss.android.lark.mail.impl.service.MailSettingService;
import com.ss.android.lark.mail.impl.service.MailSettingServiceImpl;
import com.ss.android.lark.mail.userscope.MailUserScope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import mailpassport.PassportService;

/** The mail services of one account (the signed-in user's), over the mail server. */
public class ServiceCollections {
    /**
     * Accessed only inside the synchronized forAccount. A null account id is a valid HashMap key
     * and gets its own instance.
     */
    private static final Map<String, ServiceCollections> BY_ACCOUNT = new HashMap<>();

    private final String accountId;
    private final MailDataCenter dataCenter = new MailDataCenter();
    private final OnceStore onceStore = new OnceStore();
    private final MailActionService actionService;
    private final MailSettingServiceImpl settingService;
    private final FeatureGatingWatcher featureGatingWatcher = new FeatureGatingWatcher();
    private final List<String> searchHistory = new ArrayList<>();
    private MailClientService clientService;

    ServiceCollections(String accountId) {
        this.accountId = accountId;
        // actionService is built while settingService is still unassigned, so MailActionService
        // must not reach the settings service from its constructor.
        this.actionService = new MailActionService(this);
        // The settings service registers itself with MailServer in its own constructor. That
        // registration lasts until onDestroy is called on it.
        this.settingService = new MailSettingServiceImpl(accountId);
    }

    /** The services of the signed-in user's current mail account. */
    public static ServiceCollections current() {
        // Reads the session on each call, so after an account switch this returns a different
        // instance. References taken earlier keep pointing at the old account.
        return forAccount(PassportService.get().currentSession().getAccountId());
    }

    /** The services of this mail account. */
    public static synchronized ServiceCollections forAccount(String accountId) {
        // The check and the insert happen under the class lock, so concurrent callers for one id
        // get the same instance.
        ServiceCollections services = BY_ACCOUNT.get(accountId);
        if (services == null) {
            services = new ServiceCollections(accountId);
            BY_ACCOUNT.put(accountId, services);
        }
        return services;
    }

    public MailActionService getActionService() { return actionService; }
    /**
     * Builds a new Setting on each call, for the id passed in rather than this instance's account;
     * getCurrentSetting uses the session's account.
     */
    public SettingManager getSettingManager() { return accountId -> new Setting(accountId); }
    /**
     * Returns this collection's own account id, not the session's.
     */
    public AccountManager getAccountManager() { return () -> accountId; }
    /**
     * Asks MailServer on every call; nothing is cached, unlike in FeatureGatingWatcher.
     */
    public FeatureGating getFeatureGating() { return key -> MailServer.isGateOn(accountId, key); }
    public MailDataCenter getMailDataCenter() { return dataCenter; }
    public OnceStore getOnceStore() { return onceStore; }
    /** The account's past mail searches, the latest first; kept while the app runs. */
    public List<String> getSearchHistory() { return searchHistory; }
    /**
     * Only an explicit true turns it on; null or false counts as off.
     */
    public Config getConfig() { return () -> Boolean.TRUE.equals(MailServer.getSetting(accountId, "draft_reply_custom")); }

    /** The account's mail AI settings. */
    public interface Config {
        boolean isDraftReplyCustomEnabled();
    }

    /** This account's own settings service; callers use the one that follows the current account. */
    public MailSettingServiceImpl getSettingServiceInstance() { return settingService; }
    /**
     * Both getters return the process-wide proxies, the same objects whichever account this
     * instance is for.
     */
    public AccountDataService getAccountDataService() { return MailUserScope.INSTANCE.getAccountDataService(); }
    public MailSettingService getMailSettingService() { return MailUserScope.INSTANCE.getMailSettingService(); }
    public FeatureGatingWatcher getFeatureGatingWatcher() { return featureGatingWatcher; }

    /** This account's mail client service, registered with its watchers when first asked for. */
    public synchronized MailClientService getMailClientService() {
        // Runs under the instance lock, so register runs once per collection even when first calls
        // race.
        if (clientService == null) {
            clientService = new MailClientService(this);
            clientService.register();
        }
        return clientService;
    }

    /** Each feature gate as a LiveData that the server's pushes update. */
    public class FeatureGatingWatcher implements MailServer.ChangeListener {
        private final Map<String, MutableLiveData<Boolean>> gates = new HashMap<>();

        FeatureGatingWatcher() {
            // Each collection's watcher hears changes for every account and filters them in
            // onChanged. It is not unregistered here.
            MailServer.addListener(this);
        }

        /**
         * Creates a gate's LiveData on first use, seeded with the server value at that moment;
         * later calls reuse it.
         */
        private synchronized MutableLiveData<Boolean> gate(String key) {
            MutableLiveData<Boolean> gate = gates.get(key);
            if (gate == null) {
                gate = new MutableLiveData<>(MailServer.isGateOn(accountId, key));
                gates.put(key, gate);
            }
            return gate;
        }

        public void observe(String key, Observer<Boolean> observer) {
            // The observer is held until removeObserver is called with the same key. Like any
            // observeForever observer, it gets the current value at once.
            gate(key).observeForever(observer);
        }

        public void removeObserver(String key, Observer<Boolean> observer) {
            // A key not seen before gets its LiveData created here, and then nothing is removed.
            gate(key).removeObserver(observer);
        }

        @Override
        public void onChanged(String changedAccountId, String key) {
            // accountId must be non-null for this watcher, because equals is called on it.
            if (accountId.equals(changedAccountId)) {
                // postValue can be called off the main thread, and observers hear the new value on
                // the main thread. A gate first created here starts from the new server value and
                // is then posted that same value.
                gate(key).postValue(MailServer.isGateOn(accountId, key));
            }
        }
    }

    public interface AccountManager {
        String getCurrentAccountId();
    }

    public interface FeatureGating {
        boolean isEnabled(String key);

        /**
         * isOn runs the same test as isEnabled.
         */
        default boolean isOn(String key) {
            return isEnabled(key);
        }
    }

    public interface SettingManager {
        Setting getSetting(String accountId);

        default Setting getCurrentSetting() {
            return getSetting(PassportService.get().currentSession().getAccountId());
        }
    }

    /** An account's mail settings as the server keeps them. */
    public static class Setting {
        private final String accountId;

        Setting(String accountId) {
            this.accountId = accountId;
        }

        public boolean isExtraLabelsEnabled() {
            // Only an explicit true counts.
            return Boolean.TRUE.equals(MailServer.getSetting(accountId, "extra_labels"));
        }

        public MutableLiveData<Boolean> getCacheEnabledData() {
            // Returns a new, unshared LiveData on each call, holding the server value read at that
            // moment, which may be null. Nothing updates it later.
            return new MutableLiveData<>(MailServer.getSetting(accountId, "cache_enabled"));
        }
    }

    /** Keys marked once, e.g. a tip that is shown once. */
    public static class OnceStore {
        private final Set<String> marked = new HashSet<>();

        /**
         * Marks are kept in memory only and are lost when the process ends. Marking a key twice
         * has no further effect.
         */
        public synchronized void mark(String key) {
            marked.add(key);
        }

        public synchronized boolean isMarked(String key) {
            return marked.contains(key);
        }
    }

    /** The account's labels and threads, and the label that the mail list shows. */
    public class MailDataCenter {
        /**
         * Starts at INBOX. volatile so that a change made on one thread is seen by readers on
         * others. Nothing here checks that the id exists.
         */
        private volatile String currentLabelId = "INBOX";

        public String currentLabelId() { return currentLabelId; }
        /**
         * Arrays.asList gives a fixed-size list backed by the server's array, so adding to or
         * removing from it throws.
         */
        public List<String> labelIds() { return java.util.Arrays.asList(MailServer.labelIds(accountId)); }
        public void setCurrentLabelId(String labelId) { currentLabelId = labelId; }

        /** null for a label the account does not have. */
        public MailLabelEntity findLabel(String labelId) {
            // The nullable answer covers three cases: null for an unknown label, true for a
            // folder, false for a plain label.
            Boolean folder = MailServer.isFolder(accountId, labelId);
            return folder == null ? null : new MailLabelEntity(labelId, folder);
        }

        public MailThread getThread(String threadId) {
            MailServer.Thread thread = MailServer.getThread(accountId, threadId);
            return thread == null ? null : toThread(thread, false);
        }

        public List<MailThread> threadsIn(String labelId) {
            List<MailThread> threads = new ArrayList<>();
            // The server's list is iterated directly, so it must not be null here, unlike in
            // search.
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
            // A null answer is passed on as null, while an empty list gives an empty result, so
            // callers can tell no connection from no match.
            List<MailServer.Thread> found = MailServer.search(accountId, query, inTrashAndSpam);
            if (found == null) {
                return null;
            }
            List<SearchRet> result = new ArrayList<>();
            for (MailServer.Thread thread : found) {
                // toThread with true builds a SearchRet, so this cast holds.
                result.add((SearchRet) toThread(thread, true));
            }
            return result;
        }

        private MailThread toThread(MailServer.Thread thread, boolean searchResult) {
            List<MailLabelEntity> labels = new ArrayList<>();
            List<String> labelIds = new ArrayList<>();
            List<String> extraLabelIds = new ArrayList<>();
            // Each id costs one MailServer lookup. Unknown ids are still listed as non-folder
            // labels, but they go into extraLabelIds instead of labelIds. Example: ids [INBOX, x]
            // where only INBOX is known give labels for both, labelIds [INBOX] and extraLabelIds
            // [x].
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
