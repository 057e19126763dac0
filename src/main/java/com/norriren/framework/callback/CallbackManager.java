package com.norriren.framework.callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps a model's pending callbacks so that destroying the model cancels them all. */
public class CallbackManager {
    private final List<UIGetDataCallback<?>> callbacks = new CopyOnWriteArrayList<>();

    public <T> UIGetDataCallback<T> wrapAndAddGetDataCallback(IGetDataCallback<T> callback) {
        UIGetDataCallback<T> wrapped = new UIGetDataCallback<>(callback);
        callbacks.add(wrapped);
        return wrapped;
    }

    /** The same as wrapAndAddGetDataCallback, under the name the card picker's model calls. */
    public <T> UIGetDataCallback<T> wrapAndAddCallback(IGetDataCallback<T> callback) {
        return wrapAndAddGetDataCallback(callback);
    }

    public void cancelCallbacks() {
        for (UIGetDataCallback<?> callback : callbacks) {
            callback.cancel();
        }
        callbacks.clear();
    }
}
