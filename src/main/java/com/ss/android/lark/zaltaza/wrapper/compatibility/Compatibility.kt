package com.ss.android.lark.zaltaza.wrapper.compatibility

/** Why the plugin cannot run on this device; reported by its name. */
enum class Compatibility
