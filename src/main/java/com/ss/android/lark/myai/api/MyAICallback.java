package com.ss.android.lark.myai.api;

import com.norriren.framework.callback.Entity.ErrorResult;

/** Told of the AI assistant's work: its start, its answer, or its error. */
public interface MyAICallback {
    void onStart();

    void onComplete(String result);

    void onError(ErrorResult errorResult);
}
