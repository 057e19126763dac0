// Stand-in for the native SDK's status line: which server stand-ins answer.
package com.bytedance.lark.sdk

object SdkStatus {
    @JvmStatic
    fun describe(): String = " (sdk: in-memory servers)"
}
