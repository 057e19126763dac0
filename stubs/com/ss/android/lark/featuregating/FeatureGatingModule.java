// Stand-in for the feature-gating service (its gates come from the server): gates held in memory, off until set.
package com.ss.android.lark.featuregating;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FeatureGatingModule {
    private static final FeatureGatingService SERVICE = new FeatureGatingService();

    private FeatureGatingModule() {
    }

    public static FeatureGatingService getFeatureGatingService() {
        return SERVICE;
    }

    public static final class FeatureGatingService {
        private final Map<String, Boolean> gates = new ConcurrentHashMap<>();

        public boolean isEnable(String key) {
            return Boolean.TRUE.equals(gates.get(key));
        }

        public boolean isCurrentEnable(String key) {
            return isEnable(key);
        }

        public void setEnable(String key, boolean enable) {
            gates.put(key, enable);
        }
    }
}
