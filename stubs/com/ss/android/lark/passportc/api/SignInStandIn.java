// Stand-in for the sign-in service: it keeps the signed-in users in memory, one of them current,
// switches between them, reports passport errors and auth results to the listeners and keeps
// whether each user's account is bound. Nothing is checked against a
// server; a user is signed in by signIn().
package com.ss.android.lark.passportc.api;

import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.entity.UserSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import passportdata.PassportError;
import passportdata.PassportEvent;
import passportdata.PassportInfo;
import passportdata.PassportUser;

public final class SignInStandIn implements PassportApi {
    /** Told the result of an auth (its error data when it failed) and when the current account's binding changes. */
    public interface AuthListener {
        void onAuthResult(boolean success, Object errorData);

        void onAccountBound(boolean bound);
    }

    private static final SignInStandIn INSTANCE = new SignInStandIn();

    private final List<AuthListener> authListeners = new CopyOnWriteArrayList<>();
    private final Set<String> boundUsers = new HashSet<>();

    private final List<PassportListener> listeners = new CopyOnWriteArrayList<>();
    private final List<PassportUser> users = new ArrayList<>();
    private PassportUser current;

    public static SignInStandIn get() {
        return INSTANCE;
    }

    /** Signs the given users in, in place of any before; the first one is current, and the listeners hear of it as of a switch. */
    public void signIn(UserSession... sessions) {
        PassportUser preUser;
        PassportInfo info;
        synchronized (this) {
            preUser = current;
            users.clear();
            boundUsers.clear();
            current = null;
            for (UserSession session : sessions) {
                users.add(new PassportUser(session));
            }
            if (users.isEmpty()) {
                return;
            }
            current = users.get(0);
            info = new PassportInfo(current);
        }
        tellSwitched(preUser, info);
    }

    public synchronized List<TenantInfo> getTenants() {
        List<TenantInfo> tenants = new ArrayList<>();
        for (PassportUser user : users) {
            tenants.add(user.getSession().getTenant());
        }
        return tenants;
    }

    /** Makes the signed-in user with this id current and tells the listeners. */
    public void switchTo(String userId) {
        PassportUser preUser;
        PassportInfo info;
        synchronized (this) {
            PassportUser target = null;
            for (PassportUser user : users) {
                if (user.getSession().getUserId().equals(userId)) {
                    target = user;
                }
            }
            if (target == null || target == current) {
                return;
            }
            preUser = current;
            current = target;
            info = new PassportInfo(target);
        }
        tellSwitched(preUser, info);
    }

    private void tellSwitched(PassportUser preUser, PassportInfo info) {
        for (PassportListener listener : listeners) {
            listener.onPassportSwitched(new PassportEvent(PassportEvent.SWITCHED));
            listener.onUserChanged(preUser, info);
        }
    }

    public void reportError(PassportError error) {
        for (PassportListener listener : listeners) {
            listener.onPassportError(error);
        }
    }

    public void reportAuthResult(boolean success, PassportError error) {
        for (AuthListener listener : authListeners) {
            listener.onAuthResult(success, success ? null : error);
        }
    }

    /** Binds or unbinds the account of the user with this id; the listeners hear of the current user's. */
    public void setAccountBound(String userId, boolean bound) {
        boolean current;
        synchronized (this) {
            if (bound ? !boundUsers.add(userId) : !boundUsers.remove(userId)) {
                return;
            }
            UserSession session = getSession();
            current = session != null && session.getUserId().equals(userId);
        }
        if (current) {
            for (AuthListener listener : authListeners) {
                listener.onAccountBound(bound);
            }
        }
    }

    public synchronized boolean isAccountBound() {
        UserSession session = getSession();
        return session != null && boundUsers.contains(session.getUserId());
    }

    public void addAuthListener(AuthListener listener) {
        authListeners.add(listener);
    }

    public void removeAuthListener(AuthListener listener) {
        authListeners.remove(listener);
    }

    public int getListenerCount() {
        return listeners.size();
    }

    @Override
    public void registerListener(PassportListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(PassportListener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized UserSession getSession() {
        return current == null ? null : current.getSession();
    }
}
