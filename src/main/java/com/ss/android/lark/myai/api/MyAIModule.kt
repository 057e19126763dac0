package com.ss.android.lark.myai.api

import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import servicelocator.ServiceLocator

/** Registers the AI assistant API: the signed-in user's, behind its per-user proxy. */
object MyAIModule {
    private var registered = false

    @JvmStatic
    @Synchronized
    fun init() {
        if (!registered) {
            registered = true
            ServiceLocator.register(MyAIApi::class.java, MyAIApiProxy(SignInStandIn.get(), PassportSessionAccessor()))
        }
    }
}
