// Stand-in for the sign-in SDK's listener registry: listeners hear the sign-in stand-in's user changes.
package com.ss.android.lark.passportc.api;

public final class PassportRegistry {
    private PassportRegistry() {
    }

    public static void register(PassportListener listener) {
        SignInStandIn.get().registerListener(listener);
    }
}
