package com.norriren.framework.callback;

/**
 * Hands a result to the wrapped callback on the UI thread, unless the callback was cancelled
 * (its owner destroyed) before the result arrived.
 */
public class UIGetDataCallback<T> implements IGetDataCallback<T> {
    private volatile IGetDataCallback<T> callback;

    public UIGetDataCallback(IGetDataCallback<T> callback) {
        this.callback = callback;
    }

    public void cancel() {
        callback = null;
    }

    @Override
    public void onSuccess(T data) {
        UICallbackExecutor.execute(() -> {
            IGetDataCallback<T> target = callback;
            if (target != null) {
                target.onSuccess(data);
            }
        });
    }

    @Override
    public void onError(Entity.ErrorResult errorResult) {
        UICallbackExecutor.execute(() -> {
            IGetDataCallback<T> target = callback;
            if (target != null) {
                target.onError(errorResult);
            }
        });
    }
}
