// Stand-in for the sign-in SDK's holder of a per-user instance: the one made first and the current one.
package com.ss.android.lark.passportc.convention;

public class InstanceHolder<T> {
    private final T defaultInstance;
    private final Class<T> type;
    private volatile T current;

    public InstanceHolder(T instance, Class<T> type) {
        this.defaultInstance = instance;
        this.type = type;
        this.current = instance;
    }

    public T getDefault() {
        return defaultInstance;
    }

    public T getCurrent() {
        return current;
    }

    public void setCurrent(T instance) {
        current = type.cast(instance);
    }

    public T get() {
        return current;
    }

    public T current() {
        return current;
    }

    public void set(T instance) {
        setCurrent(instance);
    }
}
