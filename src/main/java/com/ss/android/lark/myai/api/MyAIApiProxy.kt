/*
 * Forwards the MyAIApi calls to the instance that belongs to the current passport user's scope,
 * held in an InstanceHolder. The holder is seeded at construction with the current session's
 * instance and replaced in onUserSwitch with the new user's. onUserLeave releases the held
 * instance when it is a MyAIUserApi. Status listeners are kept in the proxy itself and fed through
 * one relay per underlying instance, so they survive switches and hear only from the instance that
 * is current.
 */
package com.ss.android.lark.myai.api

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.norriren.framework.callback.Entity.ErrorResult
import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.log.Log
import com.ss.android.lark.myai.export.MyAIActionEvent
import com.ss.android.lark.myai.export.MyAIChatEvent
import com.ss.android.lark.myai.export.MyAIChatMessage
import com.ss.android.lark.myai.export.MyAIChatParams
import com.ss.android.lark.myai.export.MyAIChatState
import com.ss.android.lark.myai.export.MyAIChatView
import com.ss.android.lark.myai.export.MyAIOpenParams
import com.ss.android.lark.myai.export.model.ChatModeState
import com.ss.android.lark.myai.export.model.DownVoteFeedbackParam
import com.ss.android.lark.passportc.api.PassportApi
import com.ss.android.lark.passportc.api.PassportDefaults
import com.ss.android.lark.passportc.convention.InstanceHolder
import com.ss.android.lark.passportc.internal.PassportSessionAccessor

import di.ServiceLocator
import tracing.ChatLogger
import usercontext.PassportUser
import userscope.UserAwareApiProxy

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The default holder is filled eagerly, because run executes during construction. If passport
 * reports no session at that point, it falls back to PassportDefaults.defaultSession().
 */
class MyAIApiProxy(
    passport: PassportApi,
    private val accessor: PassportSessionAccessor,
    private val instanceHolder: InstanceHolder<MyAIApi> = InstanceHolder(
        run {
            val userKey = passport.getCurrentSession()
            /**
             * The resolved scope, together with MyAIUserApiKey, is what ServiceLocator.get uses to
             * pick the MyAIUserApi whose getMyAIApi() seeds the holder.
             */
            val user = accessor.resolveScope(userKey ?: PassportDefaults.defaultSession())
            ServiceLocator.get(user, MyAIUserApi.MyAIUserApiKey::class.java).getMyAIApi()
        },
        MyAIApi::class.java
    )
) :
    UserAwareApiProxy(passport), MyAIApi {

    // Read from instanceHolder.get() on every call, so calls follow the instance of the latest
    // set().
    private val impl: MyAIApi get() = instanceHolder.get()

    // The safe cast yields null when the held instance is not a MyAIUserApi, in which case
    // onUserLeave releases nothing.
    private val localImpl: MyAIUserApi?
        get() = instanceHolder.current() as? MyAIUserApi

    override fun getSceneEventChannel(): Channel<aichat.SceneEvent> {
        return impl.getSceneEventChannel()
    }

    override fun observeOnboardingDone(): StateFlow<Boolean> {
        return impl.observeOnboardingDone()
    }

    override fun observeAiChatVisible(): StateFlow<Boolean> {
        return impl.observeAiChatVisible()
    }

    // The status listeners added here. Each user's instance gets one relay to them, which passes
    // on what it hears only while that instance is the current one.
    private val statusListeners = CopyOnWriteArrayList<MyAICallback>()
    // Holds the instances that already have a relay; add() returns true only the first time for an
    // instance, so repeated addStatusListener calls or switches don't stack relays.
    private val relayed = ConcurrentHashMap.newKeySet<MyAIApi>()

    override fun addStatusListener(callback: MyAICallback): Boolean {
        // The relay is attached lazily to whichever instance is held now; instances set later get
        // theirs in onUserSwitch.
        relayFrom(impl)
        // addIfAbsent returns false for a callback already in the list, so a duplicate
        // registration is not called twice.
        return statusListeners.addIfAbsent(callback)
    }

    private fun relayFrom(api: MyAIApi) {
        // statusListeners is read when each event arrives, so listeners added after the relay was
        // created still hear that instance.
        if (relayed.add(api)) api.addStatusListener(object : MyAICallback {
            // After a switch from user A to user B, A's relay stays registered but its identity
            // check fails, so it forwards nothing while B's instance is held.
            fun each(call: (MyAICallback) -> Unit) { if (api === instanceHolder.current()) statusListeners.forEach(call) }
            override fun onStart() = each { it.onStart() }
            override fun onComplete(result: String) = each { it.onComplete(result) }
            override fun onError(errorResult: ErrorResult) = each { it.onError(errorResult) }
        })
    }

    override fun fetchChatModeState(
        aiChatModeId: String,
        callback: IGetDataCallback<ChatModeState>
    ) {
        return impl.fetchChatModeState(aiChatModeId, callback)
    }

    override fun checkChatModeEnabled(aiChatModeId: String, callback: IGetDataCallback<Boolean>) {
        return impl.checkChatModeEnabled(aiChatModeId, callback)
    }

    override fun openChatWithScene(context: Context, sceneToken: String) {
        return impl.openChatWithScene(context, sceneToken)
    }

    override fun observeLifecycleState(): StateFlow<Lifecycle.State> {
        return impl.observeLifecycleState()
    }

    // Defaults for status and startMyAI come from MyAIApi; Kotlin does not allow an override to
    // restate them.
    override suspend fun updateMyAIStatus(status: Long, startMyAI: Boolean) {
        impl.updateMyAIStatus(status, startMyAI)
    }

    override fun sendDownVoteFeedback(
        context: Context,
        param: DownVoteFeedbackParam,
    ) {
        impl.sendDownVoteFeedback(context, param)
    }

    override fun setLifecycleState(state: Lifecycle.State) {
        return impl.setLifecycleState(state)
    }

    override fun observeChatReady(): StateFlow<Boolean> {
        return impl.observeChatReady()
    }

    override fun onUserLeave(currentUser: PassportUser) {
        // Releases the held instance before the base class handles the leave; the holder keeps it
        // until onUserSwitch sets another.
        localImpl?.release()
        super.onUserLeave(currentUser)
    }

    override fun createChatView(context: Context, params: MyAIChatParams): MyAIChatView {
        return impl.createChatView(context, params)
    }

    override fun requestChatInfo(
        param: aichat.ChatRequest,
        callback: IGetDataCallback<aichat.ChatResponse>,
    ) {
        return impl.requestChatInfo(param, callback)
    }

    override fun getExperiencePlanApi(): MyAIExperiencePlanApi {
        return impl.getExperiencePlanApi()
    }


    // This returns the current instance's MutableSharedFlow itself, so callers can emit into it as
    // well as collect from it.
    override fun getChatHistoryFlow(): MutableSharedFlow<List<MyAIChatMessage>> {
        return this.impl.getChatHistoryFlow()
    }

    override fun getChatEventChannel(): Channel<MyAIChatEvent> {
        return this.impl.getChatEventChannel()
    }

    // 为切换后的用户重新创建 MyAIApi 实例
    override fun onUserSwitch(fromUser: PassportUser?, toUser: PassportUser?) {
        ChatLogger.trace("modules/biz/myai/myai/", "MyAIApiProxy", "32")
        Log.i("[MyAI]MyAIApiProxy", "preparing")
        // Resolves the new user's instance the same way construction does, using the default
        // session when toUser or its session is null.
        ServiceLocator.get(
            accessor.resolveScope(
                toUser?.getSession() ?: PassportDefaults.defaultSession()
            ), MyAIUserApi.MyAIUserApiKey::class.java
        ).getMyAIApi().also {
            // set() runs before relayFrom, so impl and each relay's identity check already see the
            // new instance.
            instanceHolder.set(it)
            // A relay is added only when listeners exist; otherwise the next addStatusListener
            // attaches one through relayFrom(impl).
            if (statusListeners.isNotEmpty()) relayFrom(it)
        }
    }
    override fun isEnable(): StateFlow<Boolean> {
        return this.impl.isEnable()
    }

    override fun getPendingRequestChannel(): Channel<aichat.PendingRequest> {
        return this.impl.getPendingRequestChannel()
    }

    // When params is omitted through MyAIApi, the null default reaches the current instance
    // unchanged.
    override fun openMyAIChat(context: Context, params: MyAIOpenParams?) {
        return this.impl.openMyAIChat(context, params)
    }

    override fun observeChatState(): StateFlow<MyAIChatState> {
        return this.impl.observeChatState()
    }

    override fun getNotificationChannel(): Channel<aichat.ChatNotification> {
        return this.impl.getNotificationChannel()
    }

    override fun getActionChannel(): Channel<MyAIActionEvent> {
        return this.impl.getActionChannel()
    }

    override fun getTokenChannel(): Channel<String> {
        return this.impl.getTokenChannel()
    }

    override fun getMessageIdChannel(): Channel<String> {
        return this.impl.getMessageIdChannel()
    }

    override fun observeCurrentSceneToken(): StateFlow<String> {
        return this.impl.observeCurrentSceneToken()
    }


}
