// Stand-in for the AI assistant of one user: the assistant runs in a web page (H5) backed by the
// AI server, neither of which is part of this app. It keeps the assistant's state in memory, hands
// the page's answers and events to the app's listeners and channels, and answers requests with
// what the page last said.
package com.ss.android.lark.myai.api

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.norriren.framework.callback.Entity.ErrorResult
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
import com.ss.android.lark.pb.office_ai.PutMyAIUserExperiencePlanResponse
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.CopyOnWriteArrayList

class MyAIAssistantStandIn(val userId: String) : MyAIApi, MyAIUserApi {
    private val listeners = CopyOnWriteArrayList<MyAICallback>()
    private val history = ArrayList<MyAIChatMessage>()
    private val enabledChatModes = HashSet<String>()
    private val onboardingDone = MutableStateFlow(false)
    private val chatVisible = MutableStateFlow(false)
    private val lifecycleState = MutableStateFlow(Lifecycle.State.INITIALIZED)
    private val chatReady = MutableStateFlow(false)
    private val enabled = MutableStateFlow(true)
    private val chatState = MutableStateFlow(MyAIChatState.CLOSED)
    private val sceneToken = MutableStateFlow("")
    private val historyFlow = MutableSharedFlow<List<MyAIChatMessage>>(replay = 1)
    private val sceneEvents = Channel<aichat.SceneEvent>(Channel.UNLIMITED)
    private val chatEvents = Channel<MyAIChatEvent>(Channel.UNLIMITED)
    private val pendingRequests = Channel<aichat.PendingRequest>(Channel.UNLIMITED)
    private val notifications = Channel<aichat.ChatNotification>(Channel.UNLIMITED)
    private val actions = Channel<MyAIActionEvent>(Channel.UNLIMITED)
    private val tokens = Channel<String>(Channel.UNLIMITED)
    private val messageIds = Channel<String>(Channel.UNLIMITED)
    private val experienceStatus = MutableStateFlow(ExperienceStatus.NOT_JOINED)
    val feedback = ArrayList<DownVoteFeedbackParam>()
    var released = false
        private set

    /** The page's assistant answered: its words go to the history and to the status listeners. */
    fun answer(text: String) {
        val message = MyAIChatMessage("ai_${history.size + 1}", true, text)
        history.add(message)
        historyFlow.tryEmit(history.toList())
        messageIds.trySend(message.id)
        listeners.forEach { it.onComplete(text) }
    }

    /** The page's assistant failed to answer. */
    fun fail(error: ErrorResult) = listeners.forEach { it.onError(error) }

    fun enableChatMode(chatModeId: String) {
        enabledChatModes.add(chatModeId)
    }

    override fun getSceneEventChannel() = sceneEvents
    override fun observeOnboardingDone(): StateFlow<Boolean> = onboardingDone
    override fun observeAiChatVisible(): StateFlow<Boolean> = chatVisible
    override fun addStatusListener(callback: MyAICallback) = listeners.addIfAbsent(callback)
    override fun fetchChatModeState(aiChatModeId: String, callback: IGetDataCallback<ChatModeState>) =
        callback.onSuccess(ChatModeState(aiChatModeId, aiChatModeId in enabledChatModes))
    override fun checkChatModeEnabled(aiChatModeId: String, callback: IGetDataCallback<Boolean>) =
        callback.onSuccess(aiChatModeId in enabledChatModes)

    override fun openChatWithScene(context: Context, sceneToken: String) {
        this.sceneToken.value = sceneToken
        sceneEvents.trySend(aichat.SceneEvent(sceneToken))
        openMyAIChat(context, MyAIOpenParams(sceneToken))
    }

    override fun observeLifecycleState(): StateFlow<Lifecycle.State> = lifecycleState

    override suspend fun updateMyAIStatus(status: Long, startMyAI: Boolean) {
        if (status >= 0) enabled.value = status > 0
        if (startMyAI) listeners.forEach { it.onStart() }
    }

    override fun sendDownVoteFeedback(context: Context, param: DownVoteFeedbackParam) {
        feedback.add(param)
    }

    override fun setLifecycleState(state: Lifecycle.State) {
        lifecycleState.value = state
        chatReady.value = state.isAtLeast(Lifecycle.State.CREATED)
    }

    override fun observeChatReady(): StateFlow<Boolean> = chatReady

    override fun createChatView(context: Context, params: MyAIChatParams): MyAIChatView {
        val text = TextView(context).apply { text = history.joinToString("\n") { it.text } }
        return object : MyAIChatView(params) {
            override val view: View = text
        }
    }

    override fun requestChatInfo(param: aichat.ChatRequest, callback: IGetDataCallback<aichat.ChatResponse>) {
        val last = history.lastOrNull { it.fromAssistant }
        if (last == null) callback.onError(ErrorResult(404, "no answer for ${param.requestId}"))
        else callback.onSuccess(aichat.ChatResponse(param.requestId, last.text))
    }

    override fun getExperiencePlanApi(): MyAIExperiencePlanApi = object : MyAIExperiencePlanApi {
        override fun getStatus(): StateFlow<ExperienceStatus> = experienceStatus
        override suspend fun fetchCurrentStatus() = experienceStatus.value
        override suspend fun updateExperiencePlan(isChecked: Boolean): Result<PutMyAIUserExperiencePlanResponse> {
            experienceStatus.value = if (isChecked) ExperienceStatus.JOINED else ExperienceStatus.NOT_JOINED
            return Result.success(PutMyAIUserExperiencePlanResponse(isChecked))
        }
    }

    override fun getChatHistoryFlow() = historyFlow
    override fun getChatEventChannel() = chatEvents
    override fun isEnable(): StateFlow<Boolean> = enabled
    override fun getPendingRequestChannel() = pendingRequests

    override fun openMyAIChat(context: Context, params: MyAIOpenParams?) {
        chatVisible.value = true
        chatState.value = MyAIChatState.OPEN
        chatEvents.trySend(MyAIChatEvent("open"))
    }

    override fun observeChatState(): StateFlow<MyAIChatState> = chatState
    override fun getNotificationChannel() = notifications
    override fun getActionChannel() = actions
    override fun getTokenChannel() = tokens
    override fun getMessageIdChannel() = messageIds
    override fun observeCurrentSceneToken(): StateFlow<String> = sceneToken

    override fun release() {
        released = true
        listeners.clear()
        chatVisible.value = false
        chatState.value = MyAIChatState.CLOSED
    }
}
