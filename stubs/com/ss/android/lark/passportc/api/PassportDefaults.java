// Stand-in for the sign-in SDK's defaults: the session used while no user is signed in.
package com.ss.android.lark.passportc.api;

import com.ss.android.lark.passportc.entity.UserSession;

public final class PassportDefaults {
    private static final UserSession DEFAULT_SESSION = new UserSession("", null);

    private PassportDefaults() {
    }

    public static UserSession getDefaultSession() {
        return DEFAULT_SESSION;
    }
}
