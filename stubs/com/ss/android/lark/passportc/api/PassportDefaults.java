// Stand-in for the sign-in SDK's defaults: the session that per-user services use while nobody is signed in.
package com.ss.android.lark.passportc.api;

import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;
import com.ss.android.lark.passportc.entity.UserSession;

public final class PassportDefaults {
    private static final UserSession DEFAULT_SESSION = new UserSession("0", new TenantInfo("0", ""));

    private PassportDefaults() {
    }

    public static UserSession defaultSession() {
        return DEFAULT_SESSION;
    }

    public static UserSession getDefaultSession() {
        return DEFAULT_SESSION;
    }
}
