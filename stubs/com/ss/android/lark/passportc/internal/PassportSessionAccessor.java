// Stand-in for the sign-in SDK's session accessor: a session's component is the session itself,
// so per-session services are kept per signed-in user.
package com.ss.android.lark.passportc.internal;

import com.ss.android.lark.passportc.entity.UserSession;

public class PassportSessionAccessor {
    public Object getSessionComponent(UserSession session) {
        return session;
    }
}
