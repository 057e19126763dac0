// Stand-in for the sign-in SDK's passport API (the sign-in service is not part of this app).
package com.ss.android.lark.passportc.api;

import com.ss.android.lark.passportc.entity.UserSession;

public interface PassportApi {
    void registerListener(PassportListener listener);

    void unregisterListener(PassportListener listener);

    UserSession getSession();

    default UserSession getCurrentSession() {
        return getSession();
    }

    default UserSession currentSession() {
        return getSession();
    }
}
