package com.ss.android.lark.myai.api;

import com.norriren.framework.callback.Entity.ErrorResult;
import com.ss.android.lark.log.Log;

/** What a MyAICallback does on start and on error unless it does more: it logs. */
public final class MyAICallbackDefaults {
    private MyAICallbackDefaults() {
    }

    public static void onStart(MyAICallback callback) {
        Log.i("MyAICallback", "start " + callback);
    }

    public static void onError(MyAICallback callback, ErrorResult errorResult) {
        Log.i("MyAICallback", "error " + errorResult.getErrorCode() + " " + callback);
    }
}
