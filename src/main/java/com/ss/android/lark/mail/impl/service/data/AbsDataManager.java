package com.ss.android.lark.mail.impl.service.data;

/** Base of the mail data loaders: where data is taken from and how it is handed back. */
public abstract class AbsDataManager {
    /** Whether the kept copy may answer or the server must be asked. */
    public enum FetchStrategy {
        CACHE_FIRST, REMOTE_ONLY
    }

    public interface DataCallback<T> {
        void onSuccess(T data);

        void onError(String message);
    }
}
