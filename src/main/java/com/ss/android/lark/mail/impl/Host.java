/*
 * Both get and getInstance return one shared Host, which answers the mail module's questions about
 * the session, the mail tab's visibility and feature gates.
 */
package com.ss.android.lark.mail.impl;

import com.bytedance.lark.sdk.MailServer;
import com.ss.android.lark.passportc.api.SignInStandIn;
import com.ss.android.lark.passportc.entity.UserSession;

/** What the mail module asks of the app: the signed-in user, whether mail is on screen, gates. */
public class Host {
    private static final Host INSTANCE = new Host();

    /**
     * Volatile, so the value MailActivity sets in onResume and onPause is seen by reads on other
     * threads.
     */
    private volatile boolean mailTabVisible;

    public interface FeatureGatingDependency {
        boolean isEnabled(String key);
    }

    public static Host get() {
        return INSTANCE;
    }

    public static Host getInstance() {
        return INSTANCE;
    }

    public String getUserId() {
        UserSession session = SignInStandIn.get().getSession();
        // Null when no one is signed in; the session is read on each call, so the result follows
        // sign-in changes.
        return session == null ? null : session.getUserId();
    }

    public boolean isMailTabVisible() {
        return mailTabVisible;
    }

    public void setMailTabVisible(boolean visible) {
        mailTabVisible = visible;
    }

    public FeatureGatingDependency getFeatureGatingDependency() {
        // The returned check reads the user id on every isEnabled call, so a single returned
        // object keeps tracking the current session.
        return key -> MailServer.isGateOn(getUserId(), key);
    }
}
