// Stand-in for the device-security SDK's page guard: a page whose leaving the policy blocks is
// kept open and remembered, where the SDK would show its blocking notice.
package pageguard

import androidx.fragment.app.Fragment

object PageGuard {
    var lastBlocked: Fragment? = null
        private set

    fun onBlocked(fragment: Fragment, extra: Any?) {
        lastBlocked = fragment
    }
}
