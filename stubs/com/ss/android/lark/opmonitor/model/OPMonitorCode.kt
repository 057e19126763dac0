// Stand-in for the open-platform monitor SDK's event code: domain, code, level and message.
package com.ss.android.lark.opmonitor.model

enum class OPMonitorLevel { NORMAL, WARN, ERROR }

open class OPMonitorCode(val domain: String, val code: Int, val level: OPMonitorLevel, val message: String)
