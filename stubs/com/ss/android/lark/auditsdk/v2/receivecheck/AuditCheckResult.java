// Stand-in for the audit (security) SDK's verdict on received content: it allows everything, as
// no audit service is part of this app.
package com.ss.android.lark.auditsdk.v2.receivecheck;

public final class AuditCheckResult {
    public boolean isAllowed() {
        return true;
    }
}
