/*
 * Holds a process-wide mutable enabled flag, false by default.
 */
package moments.tab

import mainboot.BootStateHolder

class MomentsFlags : BootStateHolder {
    companion object {
        var enabled: Boolean = false
    }
}
