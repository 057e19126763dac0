/*
 * Keeps each fragment's active flag in one shared map; a fragment never marked reads as inactive.
 */
package fragmentutil

import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/** Marks a fragment as the active page of its screen. */
class FragmentHelper private constructor(private val fragment: Fragment) {
    fun setActive(active: Boolean) {
        synchronized(ACTIVE) { ACTIVE[fragment] = active }
    }

    fun isActive(): Boolean = synchronized(ACTIVE) { ACTIVE[fragment] == true }

    companion object {
        /**
         * Weak keys let collected fragments drop out; the map is not thread-safe, hence the locks.
         */
        private val ACTIVE = WeakHashMap<Fragment, Boolean>()

        @JvmStatic
        fun of(fragment: Fragment) = FragmentHelper(fragment)
    }
}
