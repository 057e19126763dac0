// Stand-in for the effect platform SDK's obfuscated string helper: a.a(x, y) tells whether two
// strings are equal (both null counts as equal).
package com.ss.ugc.effectplatform.util

class u_2 {
    object a {
        @JvmStatic
        fun a(first: String?, second: String?): Boolean = first == second
    }
}
