package com.ss.android.lark.passportc.api

/** How the passport container runs a batch of component tasks. */
enum class ExecuteStrategy {
    DEFAULT
}
