// Stand-in for the device-security policy SDK's hook switch: on while the policy it was handed is on.
package com.ss.android.lark.forsetiutils

object ForsetiUtils {
    object Hook {
        @JvmStatic
        fun isHookEnabled(): Boolean = ForsetiChecker.isEnabled()
    }
}
