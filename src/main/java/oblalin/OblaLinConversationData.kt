/*
 * Holds per-conversation UI data: keyboard visibility and panel height, both mutable.
 */
package oblalin

data class OblaLinConversationData(
    /** 是否显示键盘 */
    var showKeyboard: Boolean,
    /** 面板高度 */
    var panelHeight: Int
)
