package selectiondialog

import android.app.Activity
import android.app.AlertDialog
import com.ss.android.lark.app.R
import com.ss.android.vc.meeting.basedialog.BaseMeetingDialog

/** Lets the user pick the kind of document to create in the meeting; reports the index picked. */
class SelectionDialog(activity: Activity, private val listener: Listener) : BaseMeetingDialog(activity) {
    interface Listener {
        fun onSelected(index: Int)
    }

    override fun build(builder: AlertDialog.Builder): AlertDialog.Builder =
        builder.setTitle(R.string.vc_selection_title).setItems(R.array.vc_selection_items) { _, which -> listener.onSelected(which) }
}
