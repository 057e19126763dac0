package com.ss.android.lark.passportc.internal

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The executors the passport container runs its work on. */
class PassportExecutors(private val background: Executor = Executors.newCachedThreadPool()) {
    fun backgroundExecutor(): Executor = background
}
