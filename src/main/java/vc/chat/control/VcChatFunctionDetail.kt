package vc.chat.control

/**
 * # Description: 收敛当前IM 个会群聊的可用性;
 *
 *
 * @param isImChatEnableFG 本地FG 是否允许IM群聊
 * @param didReceiveVcChat 是否收到过VC群聊消息
 * @param didReceiveImChat 是否收到过IM群聊消息
 * @param isChatInteraction 是否允许在会中群聊
 *
 **/
data class VcChatFunctionDetail(
        val isImChatEnableFG: Boolean,
        val isImChatEnableServer: Boolean,
        val isImChatEnableMeeting: Boolean,
        val isDuelChatEnableFG: Boolean,
        val isChatInteraction: Boolean,
        val isChatIsolation: Boolean,
        val didReceiveVcChat: Boolean,
        val didReceiveImChat: Boolean,
        val tempMeetingChatPlaceholder: String?,
        val tempMeetingChatTitle: String?
) {

    fun isVcChatAvailable(): Boolean {
        return isVcChatUsable() && isChatIsolation && didReceiveVcChat
    }

    /**
     * 任一群聊方式可用即可用
     */
    val isChatAvailable: Boolean
        get() = isImChatAvailableInMeeting() || isVcChatAvailable()

    fun isImChatAvailableInMeeting(): Boolean {
        return isImChatUsable() && isChatIsolation && didReceiveImChat
    }

    /**
     * isImChatUsable and isVcChatUsable differ only on isImChatEnableFG, so they are never both
     * true, and both are false when isDuelChatEnableFG is set. Because of this, isVcChatAvailable
     * and isImChatAvailableInMeeting are never both true, and isChatAvailable is false whenever
     * isDuelChatEnableFG is true.
     */
    fun isImChatUsable(): Boolean {
        // IM 群聊 开关打开 & 且不是个会, IM 群聊可用
        return isImChatEnableFG && !isDuelChatEnableFG
    }

    /**
     * FG 关闭且 DuelChat == false
     */
    fun isVcChatUsable(): Boolean {
        // IM 群聊 开关关闭 & 且不是个会
        return !isImChatEnableFG && !isDuelChatEnableFG
    }

}
