// Stand-in for the sign-in SDK's holder of a per-user instance: holds the current user's instance.
package com.ss.android.lark.passportc.convention;

public class InstanceHolder<T> {
    private final Class<T> type;
    private volatile T instance;

    public InstanceHolder(T instance, Class<T> type) {
        this.instance = instance;
        this.type = type;
    }

    public T get() {
        return instance;
    }

    public T current() {
        return instance;
    }

    public void set(T instance) {
        this.instance = type.cast(instance);
    }
}
