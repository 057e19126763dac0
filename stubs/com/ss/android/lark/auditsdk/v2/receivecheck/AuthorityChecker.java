// Stand-in for the audit (security) SDK's checker of received content: every check passes, as no
// audit service is part of this app.
package com.ss.android.lark.auditsdk.v2.receivecheck;

public final class AuthorityChecker {
    public AuditCheckResult check(String messageId) {
        return new AuditCheckResult();
    }
}
