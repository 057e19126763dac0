// Stand-in for the AI assistant SDK's chat parameters and chat view: the parameters a chat is opened
// with, the provider of a quick action's extra parameters, and the chat view that sends quick actions.
package com.ss.android.lark.myai.export

import android.view.View
import com.ss.android.lark.myai.export.model.ChatContext
import com.ss.android.lark.pb.office_ai.QuickAction
import quickaction.QuickActionParams

class MyAIChatParams private constructor(builder: Builder) {
    val chatId = builder.chatId
    val chatModeId = builder.chatModeId
    val chatContextProvider = builder.chatContextProvider
    val extraParamsProvider = builder.extraParamsProvider
    val showInMeeting = builder.showInMeeting
    val fromToolbar = builder.fromToolbar
    val enableQuickAction = builder.enableQuickAction
    val scene = builder.scene
    val toolIds = builder.toolIds
    val quickActionHandler = builder.quickActionHandler

    class Builder(val chatId: String, val chatModeId: String) {
        var chatContextProvider: (() -> ChatContext)? = null
        var extraParamsProvider: QuickActionExtraParamsProvider? = null
        var showInMeeting = false
        var fromToolbar = false
        var enableQuickAction = false
        var scene: String? = null
        var toolIds: List<String> = emptyList()
        var quickActionHandler: QuickActionParams? = null

        fun setChatContextProvider(provider: () -> ChatContext) = apply { chatContextProvider = provider }
        fun setExtraParamsProvider(provider: QuickActionExtraParamsProvider) = apply { extraParamsProvider = provider }
        fun setShowInMeeting(show: Boolean) = apply { showInMeeting = show }
        fun setFromToolbar(from: Boolean) = apply { fromToolbar = from }
        fun setEnableQuickAction(enable: Boolean) = apply { enableQuickAction = enable }
        fun setScene(scene: String) = apply { this.scene = scene }
        fun setToolIds(ids: List<String>) = apply { toolIds = ids }
        fun setQuickActionHandler(handler: QuickActionParams) = apply { quickActionHandler = handler }
        fun build() = MyAIChatParams(this)
    }
}

interface QuickActionExtraParamsProvider {
    fun getExtraParams(quickAction: QuickAction): Map<String, String>
}

/**
 * The assistant's chat view. A tap on a quick-action card goes to the handler it was opened with;
 * each quick action sent goes out with the chat's context and the action's extra parameters.
 */
open class MyAIChatView(val params: MyAIChatParams) {
    /** The view the chat is shown in, where the assistant gives one. */
    open val view: View? = null

    class Sent(val action: QuickAction, val context: ChatContext?, val extraParams: Map<String, String>)

    val sent = mutableListOf<Sent>()

    fun sendQuickAction(action: QuickAction) {
        sent += Sent(action, params.chatContextProvider?.invoke(),
            params.extraParamsProvider?.getExtraParams(action).orEmpty())
    }

    fun tapQuickAction(config: com.ss.android.vc.entity.MyAIQuickActionConfig,
                       speaker: com.ss.android.vc.entity.InMeetingData.Speaker?) {
        params.quickActionHandler?.target?.onQuickActionClick(config, speaker)
    }
}
