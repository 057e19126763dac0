/*
 * Opens the assistant chat when invoked with a list of meeting tool ids. It builds MyAIChatParams
 * from the chat and mode ids in MyAIInitParams, attaches a context provider and a quick-action
 * extra-params provider, and creates the chat view through the assistant dependency. It then
 * stores the view on the BottomBarViewControl and launches afterMyAIOpened in that control's
 * coroutine scope. It writes shared state on the control (isLaunching, quickActionHandler,
 * myAIChatView) and reads its isFromToolbar flag and common params.
 */
package com.ss.android.vc.meeting.module.myai.mvp

import com.ss.android.lark.myai.export.MyAIChatParams
import com.ss.android.lark.myai.export.QuickActionExtraParamsProvider
import com.ss.android.lark.myai.export.model.ChatContext
import com.ss.android.lark.pb.office_ai.QuickAction
import com.ss.android.vc.dependency.LoginDependency
import com.ss.android.vc.dependency.MeetingParticipantData
import kotlinx.coroutines.launch
import myaichat.ChatTarget
import quickaction.QuickActionParams
import vc.dependency.VcDependencyProvider

/**
 * 用于在点击my AI 开启会话时，处理相关信息
 */
class MyAIToolsLaunchAction(
    private val lifecycleActivity: MeetingParticipantData,
    private val self: BottomBarViewControl,
    private val initMyAIParams: MyAIInitParams
) : (List<String>) -> Unit {

    /**
     * 点击my AI 开启会话事件触发时回调
     */
    override fun invoke(meetingToolIds: List<String>) {
        // With no top activity it returns before touching any control state, so isLaunching is
        // left as it was.
        val activity = lifecycleActivity.topActivity ?: return
        // Only the first tool id is forwarded: ["a", "b"] becomes ["a"], and an empty list becomes
        // a one-element list holding an empty string.
        val recordedContext: List<String> = mutableListOf<String>().also {
            it.add(meetingToolIds.firstOrNull() ?: "")
        }
        // Read once and shared by the chat context and by every quick action's extra params.
        val clientInfoContext: Map<String, String> = self.getCommonParams()
        // Set before the chat view is created; nothing in this method resets it.
        self.isLaunching = true
        val myai = LoginDependency.getMyAIDependency()?.createMyAIChatView(
            activity,
            MyAIChatParams.Builder(initMyAIParams.chatId, initMyAIParams.chatModeId)
                .setChatContextProvider {

                    //ChatContext
                    ChatContext(
                        hashMapOf<String, String>().apply {
                            // Each call of the provider copies the common params into a fresh
                            // HashMap, paired with a chat target of this meeting id and type
                            // "MEETING".
                            putAll(clientInfoContext)
                        },

                        ChatTarget(self.meetingService.meetingId, "MEETING")
                    )
                }.setExtraParamsProvider(
                    object : QuickActionExtraParamsProvider {

                        // Builds a new map for every quick action. vc_locale is added only when
                        // the language dependency exists, and the common params are put
                        // afterwards, so a common key with that name would overwrite it.
                        override fun getExtraParams(quickAction: QuickAction): Map<String, String> {

                            return mutableMapOf<String, String>().also {
                                val languageService =
                                    VcDependencyProvider.getMeetingDependency().languageDependency
                                if (languageService != null) {
                                    it["vc_locale"] =
                                        languageService.getLanguageLocalTag(languageService.languageSetting)
                                }
                                it.putAll(clientInfoContext)
                            }
                        }
                    }
                )
                .setShowInMeeting(
                    !self.isFromToolbar
                )
                .setFromToolbar(self.isFromToolbar)
                .setEnableQuickAction(true)
                .setScene("vc")
                .setToolIds(recordedContext)
                .apply {
                    // Each launch replaces any earlier handler on the control with a new
                    // QuickActionParams built from quickActionTarget.
                    self.quickActionHandler = QuickActionParams(self.quickActionTarget)
                    self.quickActionHandler?.let {
                        setQuickActionHandler(it)
                    }
                }
                .build()
        )
        // Stored even when the dependency or the created view is null, replacing any earlier chat
        // view.
        self.myAIChatView = myai
        // afterMyAIOpened runs in the control's scope whether or not a chat view was created.
        self.coroutineScope.launch { afterMyAIOpened(self) }
    }
}
