// Stand-in for the sign-in SDK's session accessor: one service scope per signed-in session.
package com.ss.android.lark.passportc.internal;

import com.ss.android.lark.passportc.entity.UserSession;

import java.util.Map;
import java.util.WeakHashMap;

import userscope.UserScope;

public class PassportSessionAccessor {
    private static final Map<UserSession, UserScope> SCOPES = new WeakHashMap<>();

    public UserScope getScope(UserSession session) {
        synchronized (SCOPES) {
            UserScope scope = SCOPES.get(session);
            if (scope == null) {
                scope = new UserScope(session);
                SCOPES.put(session, scope);
            }
            return scope;
        }
    }

    public UserScope getSessionComponent(UserSession session) {
        return getScope(session);
    }

    public UserScope resolveScope(UserSession session) {
        return getScope(session);
    }
}
