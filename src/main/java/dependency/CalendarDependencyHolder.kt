package dependency

import android.app.Activity
import android.content.Intent
import com.bytedance.lark.sdk.CalendarServer

/** What the calendar asks of the rest of the app. */
object CalendarDependencyHolder {
    const val EXTRA_CHATTER_IDS = "select_chatter_ids"

    interface GroupMemberManageDependency {
        fun openGroupMemberSelect(activity: Activity, chatId: String, selectChatterIds: ArrayList<String>, requestId: Int)
    }

    /** The member picker: hands back the selected members at once, as the chat's member list is not kept here. */
    @JvmStatic
    fun groupMemberManageDependency(): GroupMemberManageDependency = object : GroupMemberManageDependency {
        override fun openGroupMemberSelect(activity: Activity, chatId: String, selectChatterIds: ArrayList<String>, requestId: Int) {
            selectChatterIds.forEach { CalendarServer.getAttendee(it) }
            activity.setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_CHATTER_IDS, selectChatterIds))
        }
    }
}
