/*
 * Keeps one process-wide lean-mode flag inside a nested object reached through the singleton;
 * setting a new value tells every listener on the caller's thread.
 */
package mainmodule;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import leanmode.LeanModeListener;

/**
 * Holds the app's lean-mode switch and tells its listeners when it changes.
 */
public final class LeanModeManager {
    private static final LeanModeManager INSTANCE = new LeanModeManager();

    private final LeanModeDependency leanModeDependency = new LeanModeDependency();

    public static LeanModeManager getDependency() {
        return INSTANCE;
    }

    public LeanModeDependency getLeanModeDependency() {
        return leanModeDependency;
    }

    public static final class LeanModeDependency {
        /**
         * Copy-on-write, so listeners may add or remove themselves during the notify loop.
         */
        private final List<LeanModeListener> listeners = new CopyOnWriteArrayList<>();
        /**
         * Volatile so a value set on one thread is seen by isLeanMode on another.
         */
        private volatile boolean leanMode;

        public void addLeanModeListener(LeanModeListener listener) {
            listeners.add(listener);
        }

        public void removeLeanModeListener(LeanModeListener listener) {
            listeners.remove(listener);
        }

        public boolean isLeanMode() {
            return leanMode;
        }

        public void setLeanMode(boolean enable) {
            // A repeated value stops here: false to true notifies, a second true does not.
            if (leanMode == enable) {
                return;
            }
            leanMode = enable;
            for (LeanModeListener listener : listeners) {
                listener.onLeanModeChanged(enable);
            }
        }
    }
}
