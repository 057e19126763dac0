package dependency

import android.app.Activity

/** What the calendar asks of the rest of the app. */
object CalendarDependencyHolder {
    const val EXTRA_CHATTER_IDS = "select_chatter_ids"

    interface GroupMemberManageDependency {
        fun openGroupMemberSelect(activity: Activity, chatId: String, selectChatterIds: ArrayList<String>, requestId: Int)
    }

    /** The chat member picker. This app keeps no chat member lists, so no picker opens; attendees are added by id. */
    @JvmStatic
    fun groupMemberManageDependency(): GroupMemberManageDependency = object : GroupMemberManageDependency {
        override fun openGroupMemberSelect(activity: Activity, chatId: String, selectChatterIds: ArrayList<String>, requestId: Int) {
        }
    }
}
