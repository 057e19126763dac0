package com.ss.android.lark.utils;

import com.ss.android.lark.ClaymoreHelper_379189486;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The service locator: the implementation of an interface is the first class that the service
 * registry names for it and that this build holds. Each is made once.
 */
public final class ApiUtils {
    private static final Map<String, Set<String>> IMPLS = ClaymoreHelper_379189486.getInterfaceImplsMap();
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();

    private ApiUtils() {
    }

    public static <T> T getApi(Class<T> api) {
        return api.cast(APIS.computeIfAbsent(api, ApiUtils::create));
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
        throw new IllegalStateException("no implementation of " + api.getName());
    }
}
