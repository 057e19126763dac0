package com.ss.android.lark.utils;

import android.app.Application;

/** The running application, set when the app starts. */
public final class LarkContext {
    private static Application application;

    private LarkContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
