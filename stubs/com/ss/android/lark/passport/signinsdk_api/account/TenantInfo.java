// Stand-in for the sign-in SDK's tenant of a signed-in user.
package com.ss.android.lark.passport.signinsdk_api.account;

public class TenantInfo {
    private final String tenantId;
    private final String tenantName;

    public TenantInfo(String tenantId, String tenantName) {
        this.tenantId = tenantId;
        this.tenantName = tenantName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }
}
