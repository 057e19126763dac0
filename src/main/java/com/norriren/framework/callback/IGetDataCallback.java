/*
 * Callback for a data request: onSuccess receives the data, onError receives an ErrorResult.
 */
package com.norriren.framework.callback;

public interface IGetDataCallback<T> {
    void onSuccess(T data);

    void onError(Entity.ErrorResult errorResult);
}
