// Stand-in for the sign-in SDK's session of one signed-in user.
package com.ss.android.lark.passportc.entity;

import com.ss.android.lark.passport.signinsdk_api.account.TenantInfo;

public class UserSession {
    private final String userId;
    private final TenantInfo tenant;

    public UserSession(String userId, TenantInfo tenant) {
        this.userId = userId;
        this.tenant = tenant;
    }

    public String getUserId() {
        return userId;
    }

    public TenantInfo getTenant() {
        return tenant;
    }
}
