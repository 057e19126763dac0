/*
 * Models one inline AI task and decides how it must be confirmed. create builds a task with a
 * fresh local id and empty output. When no quick action is passed, it infers one from the prefix
 * of the user input. actionId and actionType derive from the presence of that action.
 * resolveConfirmType maps the action and the context to a confirm type, and the conversation state
 * reads it for its first task.
 */
package oblalin

import inlineaiutil.QuickActionFilter
import inlineaiutil.QuickActionTextHelper
import inlineaiutil.TextUtils2
import com.bytedance.lark.pb.email.client.v1.PromptActionType
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.ss.android.lark.mail.impl.compose.oblalin.entity.FeedBackChoice
import com.ss.android.lark.mail.userscope.utils.ServiceCollections
import jsonutil.JsonUtils
import kotlin.jvm.JvmStatic

/**
 * InlineAI的任务
 * @param taskID 任务的id, 本地生成
 * @param aiMessageID AI消息的id
 * @param userInput 用户原始的输入
 * @param feedBackChoice AI输出之后, 用户是否采纳
 * @param fullContent AI全量输出的内容
 * @param seqID 消息的序列id
 * @param targetHistoryContent 当前任务的目标引用内容, 可选的参数
 * @param action 快捷指令的实体, 为空时表示用户输入的指令
 */
data class OblaLinTask(
    val taskID: String,
    var aiMessageID: String?,
    val userInput: String,
    var feedBackChoice: FeedBackChoice,
    var fullContent: String,
    var seqID: Long?,
    val targetHistoryContent: String?,
    val action: QuickAction?
) {
    /**
     * Tasks without a quick action report id 0.
     */
    val actionId: Long
        get() = action?.id ?: 0
    /**
     * A task with no action counts as a user prompt, and any action makes it a quick action.
     */
    val actionType: PromptActionType
        get() = if (action == null) PromptActionType.USER_PROMPT else PromptActionType.QUICK_ACTION
    /**
     * User input, output and quoted content go through TextUtils2.toLogText rather than being
     * printed as they are.
     */
    override fun toString(): String {
        // The action is written as JSON, followed by the derived id and type.
        return "OblaLinTask(" +
                "taskID='$taskID', " +
                "userInput='${TextUtils2.toLogText(userInput)}', " +
                "feedBackChoice=$feedBackChoice, " +
                "fullContent='${TextUtils2.toLogText(fullContent)}', " +
                "seqID=$seqID, " +
                "targetHistoryContent=${TextUtils2.toLogText(targetHistoryContent)}, " +
                "action=${JsonUtils.toJson(action)}, " +
                "actionID=$actionId, " +
                "actionType=${actionType.name}, " +
                "aiMessageID=$aiMessageID)"
    }

    /**
     * The factory for tasks is exposed to Java as a static method.
     */
    companion object {
        /**
         * 创建任务的静态方法
         * @param action  可为空, 如果为空, 从快捷指令中匹配以其文本开头的用户输入
         * @param quickActions 可用的快捷指令
         * @param oblaLinContext 快照的数据
         * return 任务的实例
         */
        @JvmStatic
        fun create(
            userServiceCollections: ServiceCollections,
            action: QuickAction?,
            userInput: String,
            targetHistoryContent: String?,
            quickActions: List<QuickAction>,
            oblaLinContext: OblaLinContext,
        ): OblaLinTask {
            // A new task starts Unselected, with no AI message id, no sequence id and empty
            // output, which later updates fill through the var fields.
            return OblaLinTask(
                taskID = TextUtils2.generateId(),
                aiMessageID = null,
                userInput = userInput,
                feedBackChoice = FeedBackChoice.Unselected,
                fullContent = "",
                seqID = null,
                targetHistoryContent = targetHistoryContent,
                action = action ?: let {
                    // Only actions from these groups are candidates for matching typed input.
                    val parentTypes = mutableListOf(
                        QuickAction.GroupType.TEMPLATE,
                        QuickAction.GroupType.DRAFT_MAIL,
                    )
                    // The custom draft-reply group is added only when the config enables it and
                    // the context has a history quote.
                    if (userServiceCollections.getConfig().isDraftReplyCustomEnabled() && oblaLinContext.hasHistoryQuote) {
                        // With this group added, a custom reply action can also match the input.
                        parentTypes.add(QuickAction.GroupType.DRAFT_REPLY_CUSTOM)
                    }
                    // 取第一个文本是用户输入前缀的快捷指令
                    QuickActionFilter.filterByGroupTypes(quickActions, parentTypes).filter {
                        // For example, input "Summarize this" matches an action whose text is
                        // "Summarize". If no action's text prefixes the input, the task keeps a
                        // null action.
                        userInput.startsWith(QuickActionTextHelper.getText(it))
                    }.getOrNull(0)
                }
            )
        }

    }

    /**
     * 判断当前任务的确认类型
     * */
    fun resolveConfirmType(context: OblaLinContext): QuickAction.ConfirmType {
        // An action with a null group type is not in this list, so it falls to the else branch.
        return if (listOf<QuickAction.GroupType>(
                QuickAction.GroupType.TEMPLATE,
                QuickAction.GroupType.DRAFT_REPLY
            ).contains(this.action?.group_type) && !context.isOriginalCollapsed
        ) {
            // Template and draft-reply actions need hard confirmation whenever the original text
            // is expanded.
            QuickAction.ConfirmType.HARD
        } else {
            // When there is no action, or the action has no confirm type, the result is HARD.
            this.action?.confirm_type ?: QuickAction.ConfirmType.HARD
        }
    }

}
