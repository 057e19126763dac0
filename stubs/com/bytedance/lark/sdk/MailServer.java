// Stand-in for the mail server: keeps each account's labels and threads in memory, with the labels
// each thread carries, searches them by subject and summary, changes their labels, and answers
// as offline when told the network is down. Feature gates and mail settings are kept per account,
// and a change of either is pushed to the listeners; each user's mail accounts are kept too.
package com.bytedance.lark.sdk;

import com.ss.android.lark.mail.impl.entity.MailAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MailServer {
    /** One thread as the server keeps it. */
    public static final class Thread {
        public final String id;
        public final String subject;
        public final String summary;
        public final Set<String> labelIds = new LinkedHashSet<>();
        public long lastUpdateTime;
        /** The user's permission on a shared thread: NONE, VIEW, EDIT or OWNER. */
        public String permission = "OWNER";

        Thread(String id, String subject, String summary, long lastUpdateTime) {
            this.id = id;
            this.subject = subject;
            this.summary = summary;
            this.lastUpdateTime = lastUpdateTime;
        }
    }

    /** Told of a pushed change of an account's gate or setting. */
    public interface ChangeListener {
        void onChanged(String accountId, String key);
    }

    private static final class Account {
        final Map<String, Boolean> folders = new LinkedHashMap<>();
        final Map<String, Thread> threads = new LinkedHashMap<>();
        final Set<String> gates = new HashSet<>();
        final Map<String, Boolean> settings = new HashMap<>();
        final Map<String, String> contacts = new LinkedHashMap<>();
    }

    private static final Map<String, Account> ACCOUNTS = new HashMap<>();
    private static final Map<String, List<MailAccount>> USER_ACCOUNTS = new HashMap<>();
    private static final List<ChangeListener> LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static boolean offline;
    private static long clock = 1;

    private MailServer() {
    }

    private static Account account(String accountId) {
        Account account = ACCOUNTS.get(accountId);
        if (account == null) {
            account = new Account();
            ACCOUNTS.put(accountId, account);
        }
        return account;
    }

    public static synchronized void reset() {
        ACCOUNTS.clear();
        USER_ACCOUNTS.clear();
        offline = false;
    }

    public static synchronized void setOffline(boolean isOffline) {
        offline = isOffline;
    }

    public static synchronized boolean isOffline() {
        return offline;
    }

    public static synchronized void putLabel(String accountId, String labelId, boolean folder) {
        account(accountId).folders.put(labelId, folder);
    }

    public static synchronized String[] labelIds(String accountId) {
        return account(accountId).folders.keySet().toArray(new String[0]);
    }

    /** null when the account has no such label. */
    public static synchronized Boolean isFolder(String accountId, String labelId) {
        return account(accountId).folders.get(labelId);
    }

    public static synchronized void putThread(String accountId, String threadId, String subject, String summary, String... labelIds) {
        Thread thread = new Thread(threadId, subject, summary, clock++);
        for (String labelId : labelIds) {
            thread.labelIds.add(labelId);
        }
        account(accountId).threads.put(threadId, thread);
    }

    public static synchronized Thread getThread(String accountId, String threadId) {
        Thread thread = account(accountId).threads.get(threadId);
        if (thread == null) {
            return null;
        }
        Thread copy = new Thread(thread.id, thread.subject, thread.summary, thread.lastUpdateTime);
        copy.permission = thread.permission;
        copy.labelIds.addAll(thread.labelIds);
        return copy;
    }

    public static synchronized void setPermission(String accountId, String threadId, String permission) {
        account(accountId).threads.get(threadId).permission = permission;
    }

    /** Adds and removes labels on the threads; a thread whose labels change is updated now. */
    public static synchronized void changeLabels(String accountId, List<String> threadIds, List<String> add, List<String> remove) {
        for (String threadId : threadIds) {
            Thread thread = account(accountId).threads.get(threadId);
            if (thread != null && (thread.labelIds.addAll(add) | thread.labelIds.removeAll(remove))) {
                thread.lastUpdateTime = clock++;
            }
        }
    }

    public static synchronized List<Thread> threadsIn(String accountId, String labelId) {
        List<Thread> result = new ArrayList<>();
        for (Thread thread : account(accountId).threads.values()) {
            if (thread.labelIds.contains(labelId)) {
                result.add(getThread(accountId, thread.id));
            }
        }
        return result;
    }

    /**
     * Threads whose subject or summary holds the query, newest first, leaving out those in trash
     * or spam unless inTrashAndSpam, then only those. Returns null when offline.
     */
    public static synchronized List<Thread> search(String accountId, String query, boolean inTrashAndSpam) {
        if (offline) {
            return null;
        }
        String needle = query.toLowerCase(Locale.ROOT);
        List<Thread> result = new ArrayList<>();
        for (Thread thread : account(accountId).threads.values()) {
            boolean trashOrSpam = thread.labelIds.contains("TRASH") || thread.labelIds.contains("SPAM");
            if (trashOrSpam == inTrashAndSpam && (thread.subject.toLowerCase(Locale.ROOT).contains(needle)
                    || thread.summary.toLowerCase(Locale.ROOT).contains(needle))) {
                result.add(0, getThread(accountId, thread.id));
            }
        }
        return result;
    }

    /** Adds the mail contact, keyed by address. */
    public static synchronized void putContact(String accountId, String name, String address) {
        account(accountId).contacts.put(address, name);
    }

    public static synchronized void removeContact(String accountId, String address) {
        account(accountId).contacts.remove(address);
    }

    /** Address to name, in the order they were added. */
    public static synchronized Map<String, String> contacts(String accountId) {
        return new LinkedHashMap<>(account(accountId).contacts);
    }

    public static void setGate(String accountId, String key, boolean on) {
        synchronized (MailServer.class) {
            if (on) {
                account(accountId).gates.add(key);
            } else {
                account(accountId).gates.remove(key);
            }
        }
        push(accountId, key);
    }

    public static synchronized boolean isGateOn(String accountId, String key) {
        return account(accountId).gates.contains(key);
    }

    public static void setSetting(String accountId, String key, Boolean value) {
        synchronized (MailServer.class) {
            account(accountId).settings.put(key, value);
        }
        push(accountId, key);
    }

    private static void push(String accountId, String key) {
        for (ChangeListener listener : LISTENERS) {
            listener.onChanged(accountId, key);
        }
    }

    public static void addListener(ChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(ChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public static synchronized void putMailAccount(String userId, MailAccount account) {
        List<MailAccount> accounts = USER_ACCOUNTS.get(userId);
        if (accounts == null) {
            accounts = new ArrayList<>();
            USER_ACCOUNTS.put(userId, accounts);
        }
        accounts.add(account);
    }

    public static synchronized List<MailAccount> mailAccounts(String userId) {
        List<MailAccount> accounts = USER_ACCOUNTS.get(userId);
        return accounts == null ? new ArrayList<>() : new ArrayList<>(accounts);
    }

    public static synchronized Boolean getSetting(String accountId, String key) {
        return account(accountId).settings.get(key);
    }
}
