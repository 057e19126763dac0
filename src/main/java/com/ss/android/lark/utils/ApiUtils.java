package com.ss.android.lark.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import forward.ForwardApi;
import forward.ForwardModule;

/** The app's components, each found by the interface it offers; null for one that is not there. */
public final class ApiUtils {
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();

    static {
        register(ForwardApi.class, new ForwardModule());
    }

    private ApiUtils() {
    }

    public static <T> void register(Class<T> api, T impl) {
        APIS.put(api, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getApi(Class<T> api) {
        return (T) APIS.get(api);
    }
}
