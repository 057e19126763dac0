/*
 * Holds the state of one OblaLin conversation: status, ids, task history, context, user input and
 * panel flags. The history, context and private data fields are marked transient. currentTask
 * picks the reviewed task from the history by currentTaskIndex. isBusy combines the status with
 * the confirm type of the first task, which depends on the context.
 */
package oblalin

import com.bytedance.lark.pb.email.client.v1.MailAITaskStatusPushResponse
import com.bytedance.lark.pb.email.client.v1.QuickAction
import com.norriren.arch.jack.Signal
import com.norriren.arch.jack.StateHolder
import com.ss.android.lark.mail.impl.compose.oblalin.entity.OblaLinTaskStatus
import kotlin.jvm.Transient

/**
 * 当前会话的状态: 任务状态, 任务历史, 回顾展示哪个任务, 显示的内容等
 */
data class OblaLinConversationState(
    /** 当前任务的状态, 用于外界判断状态 */
    val status: OblaLinTaskStatus,
    /** 当前的会话id */
    val conversationID: String,
    /** 当前的session id */
    val sessionID: String,
    /** 回顾态展示的哪一个任务 */
    val currentTaskIndex: Int,
    /** 任务列表 */
    @Transient
    val taskHistory: MutableList<OblaLinTask>,
    /**
     * OblaLin 的上下文信息
     **/
    @Transient
    val oblaLinContext: OblaLinContext,
    /**
     * 是否有内容
     */
    val hasContent: Boolean,
    /** 最近一次的任务状态推送 */
    val lastPush: MailAITaskStatusPushResponse?,
    /**
     * 当前会话的私有数据
     */
    @Transient
    val conversationData: OblaLinConversationData,
    /**
     * 用户输入的文本
     */
    val userInputText: String,
    /**
     * 刷新底部面板的信号
     */
    val refreshPanel: Signal<String>?,
    /**
     * 是否需要展示 历史版本面板
     */
    val isHistorySubPanelShow: Boolean,
) : StateHolder{

    /**
     * Returns null when the index is outside the history, for example -1 or any index into an
     * empty list.
     */
    val currentTask: OblaLinTask?
        get() = taskHistory.getOrNull(currentTaskIndex)

    /** 第一个任务不是弱确认时需要确认 (没有任务时也算需要) */
    fun requiresFirstTaskConfirm(): Boolean {
        // With no tasks, the null result differs from WEAK, so an empty history counts as needing
        // confirmation.
        return taskHistory.getOrNull(0)?.resolveConfirmType(oblaLinContext) != QuickAction.ConfirmType.WEAK
    }
    /**
     * Busy means a task is running, or the state has moved past init while the first task still
     * needs confirmation.
     */
    fun isBusy() : Boolean {
        // The status check comes first, so Running reports busy even when the first task is weakly
        // confirmed.
        return status == OblaLinTaskStatus.Running ||
                (!status.isInitStatus() && requiresFirstTaskConfirm())
    }
}
