// Stand-in for the settings service's feature gates: which gates are on is set in memory, as the
// server's settings would deliver them.
package ij3

class FeatureGate {
    fun isEnable(key: String): Boolean = key in ENABLED

    companion object {
        private val ENABLED = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

        @JvmStatic
        fun setEnabled(key: String, enabled: Boolean) {
            if (enabled) ENABLED.add(key) else ENABLED.remove(key)
        }
    }
}
