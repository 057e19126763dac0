package inlineaiutil

import com.bytedance.lark.pb.email.client.v1.QuickAction
import java.util.UUID

object QuickActionFilter {
    /** The actions of the given groups, in their order. */
    @JvmStatic
    fun filterByGroupTypes(actions: List<QuickAction>, groupTypes: List<QuickAction.GroupType>): List<QuickAction> =
        actions.filter { it.group_type in groupTypes }
}

object QuickActionTextHelper {
    /** The text a quick action shows and puts at the start of the input. */
    @JvmStatic
    fun getText(action: QuickAction): String = action.name.orEmpty()
}

object TextUtils2 {
    /** A form of user text fit for the log: its length only, not its words. */
    @JvmStatic
    fun toLogText(text: String?): String = if (text == null) "null" else "<${text.length} chars>"

    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()
}
