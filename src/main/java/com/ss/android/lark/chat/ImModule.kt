/*
 * Registers messaging services in the ServiceLocator. init may be called repeatedly: the chat,
 * translate and topic-group services are registered only on the first call, while the message and
 * chatter services are registered again whenever the signed-in user id differs from the last one
 * seen.
 */
package com.ss.android.lark.chat

import com.bytedance.lark.rustclient.api.BottomBarViewActions
import com.ss.android.lark.chat.api.service.IChatService
import com.ss.android.lark.chat.api.service.ITranslateService
import com.ss.android.lark.chat.api.service.impl.ChatServiceProxy
import com.ss.android.lark.chat.api.service.impl.TranslateServiceImpl
import com.ss.android.lark.im.sdk.service.ChatterService
import com.ss.android.lark.im.sdk.service.ChatterServiceImpl
import com.ss.android.lark.im.sdk.service.MessageService
import com.ss.android.lark.im.sdk.service.MessageServiceImpl
import com.ss.android.lark.im.sdk.service.TopicGroupService
import com.ss.android.lark.im.sdk.service.TopicGroupServiceImpl
import com.ss.android.lark.passportc.api.PassportDefaults
import com.ss.android.lark.passportc.api.SignInStandIn
import com.ss.android.lark.passportc.internal.PassportSessionAccessor
import servicelocator.ServiceLocator

/**
 * Registers the messaging services: the per-user chat service (made by the user scope) behind its
 * proxy, and the message and chatter services of the signed-in user (again when another user is
 * signed in).
 */
object ImModule {
    private var registered = false
    /**
     * User id the message and chatter services were last built for; null before the first init.
     */
    private var userId: String? = null

    /**
     * Synchronized so concurrent calls cannot both pass the checks and register twice.
     */
    @JvmStatic
    @Synchronized
    fun init() {
        val passport = SignInStandIn.get()
        if (!registered) {
            registered = true
            ServiceLocator.register(IChatService::class.java, ChatServiceProxy(passport, PassportSessionAccessor()))
            ServiceLocator.register(ITranslateService::class.java, TranslateServiceImpl())
            ServiceLocator.register(TopicGroupService::class.java, TopicGroupServiceImpl(BottomBarViewActions()))
        }
        // With no current session the default session's user is used.
        val current = (passport.currentSession ?: PassportDefaults.getDefaultSession()).userId
        // Example: init for user A registers both services, a second call for A does nothing, and
        // a call for B replaces them with B's.
        if (current != userId) {
            userId = current
            ServiceLocator.register(MessageService::class.java, MessageServiceImpl(current))
            ServiceLocator.register(ChatterService::class.java, ChatterServiceImpl(current))
        }
    }
}
