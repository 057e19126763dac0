package com.ss.android.lark.utils;

import com.ss.android.lark.ClaymoreHelper_379189486;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.minutes.api.MinutesService;
import app.minutes.impl.MinutesServiceImpl;
import chainapi.ChainManagerApi;
import com.bytedance.lark.sdk.UrlPreviewServer;
import device.DeviceInfoApi;
import device.DeviceInfoModule;
import urlpreview.UrlPreviewApi;
import chainapi.ChainManagerModule;
import forward.ForwardApi;
import forward.ForwardModule;

/**
 * The app's components, each found by the interface it offers: one registered here, else the first
 * class that the service registry names for it and that this build holds (made once); null for one
 * that is not there.
 */
public final class ApiUtils {
    private static final Map<String, Set<String>> IMPLS = ClaymoreHelper_379189486.getInterfaceImplsMap();
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();

    static {
        register(ForwardApi.class, new ForwardModule());
        register(MinutesService.class, new MinutesServiceImpl());
        register(ChainManagerApi.class, new ChainManagerModule());
        register(DeviceInfoApi.class, new DeviceInfoModule());
        register(UrlPreviewApi.class, new UrlPreviewServer());
    }

    private ApiUtils() {
    }

    public static <T> void register(Class<T> api, T impl) {
        APIS.put(api, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getApi(Class<T> api) {
        Object impl = APIS.get(api);
        if (impl == null) {
            impl = create(api);
            if (impl != null) {
                APIS.putIfAbsent(api, impl);
                impl = APIS.get(api);
            }
        }
        return (T) impl;
    }

    private static Object create(Class<?> api) {
        Set<String> names = IMPLS.get(api.getName());
        if (names != null) {
            for (String name : names) {
                try {
                    return Class.forName(name).getDeclaredConstructor().newInstance();
                } catch (ClassNotFoundException notInThisBuild) {
                    // the registry names implementations of other builds too
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot make " + name, e);
                }
            }
        }
        return null;
    }
}
