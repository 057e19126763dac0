// Stand-in for the sign-in service: it keeps the signed-in users in memory, one of them current,
// switches between them and reports passport errors to the listeners. Nothing is checked against a
// server; a user is signed in by signIn().
package com.ss.android.lark.passportc.api;

import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.entity.UserSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import passportdata.PassportError;
import passportdata.PassportEvent;
import passportdata.PassportInfo;
import passportdata.PassportUser;

public final class SignInStandIn implements PassportApi {
    private static final SignInStandIn INSTANCE = new SignInStandIn();

    private final List<PassportListener> listeners = new CopyOnWriteArrayList<>();
    private final List<PassportUser> users = new ArrayList<>();
    private PassportUser current;

    public static SignInStandIn get() {
        return INSTANCE;
    }

    /** Signs the given users in, in place of any before; the first one is current. */
    public synchronized void signIn(UserSession... sessions) {
        users.clear();
        current = null;
        for (UserSession session : sessions) {
            users.add(new PassportUser(session));
        }
        if (!users.isEmpty()) {
            current = users.get(0);
        }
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
