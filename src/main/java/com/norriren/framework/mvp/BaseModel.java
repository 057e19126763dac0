package com.norriren.framework.mvp;

import com.norriren.framework.callback.CallbackManager;

/** A model whose results reach the UI thread, and stop reaching it once the model is destroyed. */
public abstract class BaseModel implements IModel {
    private final CallbackManager callbackManager = new CallbackManager();

    protected CallbackManager getCallbackManager() {
        return callbackManager;
    }

    @Override
    public void create() {
    }

    @Override
    public void destroy() {
        callbackManager.cancelCallbacks();
    }
}
