/*
 * Declares the MyAI contract: streams that callers collect (channels, shared flows and state
 * flows) for scene events, chat history, chat actions, notifications, tokens and visibility.
 * Alongside them sit callback and suspend calls for chat-mode checks, status updates and feedback.
 * It also has entry points that open the chat screen or build an embeddable chat view.
 */
package com.ss.android.lark.myai.api

import android.content.Context

import androidx.lifecycle.Lifecycle

import com.norriren.framework.callback.IGetDataCallback
import com.ss.android.lark.myai.export.MyAIActionEvent
import com.ss.android.lark.myai.export.MyAIChatEvent
import com.ss.android.lark.myai.export.MyAIChatMessage
import com.ss.android.lark.myai.export.MyAIChatParams
import com.ss.android.lark.myai.export.MyAIChatState
import com.ss.android.lark.myai.export.MyAIChatView
import com.ss.android.lark.myai.export.MyAIOpenParams
import com.ss.android.lark.myai.export.model.ChatModeState
import com.ss.android.lark.myai.export.model.DownVoteFeedbackParam

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * MyAIApiProxy forwards these calls to the instance held for the current user, so a flow or
 * channel obtained before a user switch stays bound to the earlier instance.
 */
interface MyAIApi {

    /**
     * 监听场景事件。
     */
    fun getSceneEventChannel(): Channel<aichat.SceneEvent>

    /**
     * 监听 用户是否完成 onboarding
     */
    fun observeOnboardingDone(): StateFlow<Boolean>

    /**
     * Being a StateFlow, a new collector gets the latest visibility value at once and then each
     * change.
     */
    fun observeAiChatVisible(): StateFlow<Boolean>

    /**
     * The callback receives onStart, onComplete with a result string, and onError; MyAIApiProxy
     * returns false when the same callback was already registered with it.
     */
    fun addStatusListener(callback: MyAICallback): Boolean

    /**
     * 获取全局的 Chat Mode 信息的状态
     */
    fun fetchChatModeState(aiChatModeId: String, callback: IGetDataCallback<ChatModeState>)

    /**
     * 检查当前 Chat Mode 是否开启
     */
    fun checkChatModeEnabled(aiChatModeId: String, callback: IGetDataCallback<Boolean>)

    /**
     * 按场景打开 MyAI Chat 界面
     */
    fun openChatWithScene(context: Context, sceneToken: String)

    /**
     * 观察 Chat View 的生命周期状态。
     */
    fun observeLifecycleState(): StateFlow<Lifecycle.State>

    /**
     * 更新 MyAI 状态
     */
    suspend fun updateMyAIStatus(
        status: Long = -1,
        startMyAI: Boolean = false,
    )

    /**
     * 发送踩文案提交
     */
    fun sendDownVoteFeedback(context: Context, param: DownVoteFeedbackParam)

    /**
     * 用于 Chat View 生命周期控制
     */
    fun setLifecycleState(state: Lifecycle.State)

    /**
     * 观察 ChatView 是否可用
     */
    fun observeChatReady(): StateFlow<Boolean>

    /**
     * Readiness of the built view is exposed by observeChatReady, and its lifecycle is driven
     * through setLifecycleState.
     */
    fun createChatView(context: Context, params: MyAIChatParams): MyAIChatView

    /**
     * 透传 call 到 h5
     */
    fun requestChatInfo(param: aichat.ChatRequest, callback: IGetDataCallback<aichat.ChatResponse>)

    /**
     * 获取体验计划入口
     */
    fun getExperiencePlanApi(): MyAIExperiencePlanApi

    /**
     * Chat H5 发送的消息转发
     */
    fun getChatHistoryFlow(): MutableSharedFlow<List<MyAIChatMessage>>

    /**
     * Chat H5 actions
     */
    fun getChatEventChannel(): Channel<MyAIChatEvent>

    /**
     * 监听 是否打开 MyAI 功能
     */
    fun isEnable(): StateFlow<Boolean>

    /**
     * Chat 面前是否有卡片要渲染
     */
    fun getPendingRequestChannel(): Channel<aichat.PendingRequest>

    /**
     * params defaults to null, so the chat can be opened without MyAIOpenParams.
     */
    fun openMyAIChat(context: Context, params: MyAIOpenParams? = null)

    fun observeChatState(): StateFlow<MyAIChatState>

    /**
     * Unlike the StateFlow observers, a Channel hands each element to only one receiver, so two
     * collectors of the same channel split its elements between them.
     */
    fun getNotificationChannel(): Channel<aichat.ChatNotification>

    fun getActionChannel(): Channel<MyAIActionEvent>

    fun getTokenChannel(): Channel<String>

    fun getMessageIdChannel(): Channel<String>

    /**
     * Exposed as a StateFlow, so collectors start from the latest scene token rather than waiting
     * for a change.
     */
    fun observeCurrentSceneToken(): StateFlow<String>
}
